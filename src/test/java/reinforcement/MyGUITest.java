/*
 * Drives the "My App" frame by clicking its Print and Cancel buttons on the Swing event thread
 * while standard output is captured. A second Print during a job must raise "Already printing!".
 * Cancel must end a job early with "All done", and a job left alone must print ten pages. Between
 * clicks, waitFor polls the captured text, and messageOnPrint closes each refusal so the test can
 * go on.
 */
package reinforcement;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MyGUITest {

	private static final String n = System.lineSeparator();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * Searches depth first and returns the first JButton whose text matches, or null if there is
	 * none anywhere under c.
	 */
	private static JButton button(Container c, String text) {
		for(Component child : c.getComponents()) {
			if(child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			if(child instanceof Container && button((Container) child, text) != null) {
				return button((Container) child, text);
			}
		}
		return null;
	}

	/**
	 * Polls until text occurs more than count times. Split with limit -1 keeps trailing empty
	 * pieces, so k occurrences give k+1 pieces. The text is used as a regex.
	 */
	private void waitFor(String text, int count) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while(out.toString().split(text, -1).length <= count && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
	}

	/**
	 * Builds the output expected from a job that stopped after page last; pages(2) is pages 1 and
	 * 2, then "All done".
	 */
	private static String pages(int last) {
		String printed = "";
		for(int page = 1; page <= last; page++) {
			printed += "Printed page: " + page + n;
		}
		return printed + "All done" + n;
	}

	// the refusal is a modal message, so the click does not return until the message is closed
	private static Object messageOnPrint(JButton print) throws Exception {
		SwingUtilities.invokeLater(print::doClick);
		long end = System.currentTimeMillis() + 5000;
		while(System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Takes any showing JDialog, reads the JOptionPane that is its first content
			// component, and disposes the dialog on the event thread.
			for(Window w : Window.getWindows()) {
				if(w instanceof JDialog && w.isShowing()) {
					JOptionPane message = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					SwingUtilities.invokeAndWait(w::dispose);
					return message.getMessage();
				}
			}
		}
		return null;
	}

	@Test
	public void printRefusesASecondPrintCancelsAndPrintsTenPagesWhenLeftAlone() throws Exception {
		System.setOut(new PrintStream(out, true));
		MyGUI.main(new String[0]);
		Frame frame = null;
		for(Frame f : Frame.getFrames()) {
			if("My App".equals(f.getTitle())) {
				frame = f;
			}
		}
		JButton print = button(frame, "Print");
		JButton cancel = button(frame, "Cancel");

		SwingUtilities.invokeAndWait(print::doClick);
		waitFor("Printed page: 1", 1);
		assertEquals("Already printing!", messageOnPrint(print));

		SwingUtilities.invokeAndWait(cancel::doClick);
		waitFor("All done", 1);
		SwingUtilities.invokeAndWait(print::doClick);
		waitFor("All done", 2);

		String printed = out.toString();
		// Each line before the first "All done" is one printed page, so this counts how far the
		// cancelled job got.
		int cancelled = printed.substring(0, printed.indexOf("All done")).split(n).length;
		assertTrue(printed, cancelled < 10);
		assertEquals(pages(cancelled) + pages(10), printed);

		// a thread cancelled just before a new Print must not free Print for a third thread
		SwingUtilities.invokeAndWait(print::doClick);
		// The separator keeps "Printed page: 10" from matching. Three occurrences means this third
		// job has printed its first page.
		waitFor("Printed page: 1" + n, 3);
		SwingUtilities.invokeAndWait(cancel::doClick);
		SwingUtilities.invokeAndWait(print::doClick);
		waitFor("All done", 3);
		assertEquals("Already printing!", messageOnPrint(print));
	}
}
