/*
 * Bounces the word Hello around the applet by moving it a few pixels every 100 ms on its own
 * thread, erasing the previous frame by redrawing it in XOR mode before drawing at the new spot.
 * main hosts the applet in a centred 300x300 frame and calls init and start itself; start launches
 * the animation thread, and stop ends it by clearing the field the loop compares against.
 */
package part2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.Random;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class AnimatorApplet extends JApplet implements Runnable {
	private int x;
	private int y;
	private int dx;
	private int dy;
	private boolean firstTime;
	private volatile Thread me;
	
	private Random rand;
	
	private void initFields() {
		dx = 5;
		dy = 5;		
		
		rand = new Random(System.currentTimeMillis());		
	}
	
	//Construct the applet
	public AnimatorApplet() {
		initFields();
	}
	//Component initialization
	private void jbInit() throws Exception{
		getContentPane().setLayout( null );
	}
	//Initialize the applet
	public void init() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	//Main method
	public static void main(String[] args) {
		AnimatorApplet applet = new AnimatorApplet();
		JFrame frame = new JFrame();
		
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		frame.setTitle("Applet Frame");
		applet.init();
		applet.start();
		frame.setSize(300,300);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();
		frame.setLocation((d.width - frameSize.width) / 2, (d.height - frameSize.height) / 2);
		frame.setVisible(true);
	}
//Destroy the applet
	public void destroy() {
	}
	
	//Start the executing of the thread
	public void start() {
		me = new Thread(this);
		// firstTime makes the first pass skip the erasing draw, since nothing has been drawn at x,
		// y yet.
		firstTime = true;
		me.start();
	}
	
	//Stop the applet from painting
	public void stop() {
		me = null;
		firstTime = true;
	}
	
	//Main animation loop
	public void run() {
		while(Thread.currentThread() == me) {
			//Wait a bit
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			//Get the graphics context
			Graphics g = getGraphics();
			
			// Drawing the same text again at the old spot in XOR mode restores the background, so
			// every pass after the first removes the old frame before moving.
			if(firstTime) {
				firstTime = false;
			} else {
				//erase current image
				draw(g);
			}
			
			//position for new image
			move();
			draw(g);
			g.dispose();
		}
	}
	
	private void draw(Graphics g) {
		g.setColor(Color.black);
		
		//XOR mode so drawing the same text twice erases it
		g.setXORMode(Color.white);
		
		g.drawString("Hello", x, y);
	}
	
	private void move() {
		Dimension d = getSize();
		
		x += dx;
		y += dy;
		
		// When the text crosses an edge, the step on that axis becomes a new random speed of 1 to
		// 4 pointing back inside; for example x = 302 in a 300-wide applet sets dx to between -1
		// and -4.
		if(x < 0) {
			dx = Math.abs(rand.nextInt(4))+1;
		}
		if(x > d.width) {
			dx = -(Math.abs(rand.nextInt(4))+1);
		}
		if(y < 0) {
			dy = Math.abs(rand.nextInt(4))+1;
		}
		if(y > d.height) {
			dy = -(Math.abs(rand.nextInt(4))+1);
		}		
	}
}
