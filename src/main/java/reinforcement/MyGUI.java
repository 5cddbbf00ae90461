/*
 * Opens a window with Print and Cancel buttons; Print starts a low-priority thread that prints up
 * to ten page lines a second apart, and Cancel asks it to stop early. The GUI keeps at most one
 * print thread in t, refusing a second Print while it is set, and the thread clears t through
 * printDone when cancelled or finished.
 */
package reinforcement;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MyGUI extends JPanel {	

	private JFrame jf;
	private JPanel buttonPanel;
	private JButton printButton;
	private JButton cancelButton;
	private volatile PrintThread t;
	
	private void initFields() {
		jf = new JFrame("My App");
		buttonPanel = new JPanel();
		printButton = new JButton("Print");
		cancelButton = new JButton("Cancel"); 
	}	
	
	public MyGUI() {
		initFields();
		
		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(printButton);
		buttonPanel.add(cancelButton);

		printButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					handlePrint();
				}
			}
		);

		cancelButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {				
					handlePrintCancel();
				}
			}
		);

		Container cp = jf.getContentPane();
		cp.setLayout(new BorderLayout());
		cp.add(buttonPanel, BorderLayout.NORTH);

		jf.setSize(400, 600);
		jf.setVisible(true);
	}
	
	private void handlePrint() {
		if(t==null) {
			t = new PrintThread(this);
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();
		} else {
			JOptionPane.showMessageDialog(jf, "Already printing!");
		}
	}

	private void handlePrintCancel() {
		if(t!=null) {
			t.stopPrint();
		}
	}	
	
	public synchronized void printDone(PrintThread done) {
		if(t == done) {
			t = null;
		}
	}
	
	public static void main(String[] args) {
		new MyGUI();
	}
	
	private static class PrintThread extends Thread {
		
		private volatile boolean cancel;
		private MyGUI main;
		
		public PrintThread(MyGUI main) {
			this.main = main;
		}
		
		public void stopPrint() {
			cancel = true;
			// Clearing t here lets Print be pressed again right away rather than after the current
			// sleep ends.
			main.printDone(this);
		}
		
		public void run() {
			int i = 0;
			// Each pass sleeps a second and then counts a page, so a full run prints pages 1 to
			// 10; a cancel takes effect only after the current page is printed.
			while(!cancel && i<10) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
				i++;

				System.out.println("Printed page: " + i);		
			}

			System.out.println("All done");

			main.printDone(this);
		}
	}
}
