/*
 * Starts the applet in its frame and checks that the frame is 300 by 300 and centred on the
 * screen. It then compares screen captures of the applet's area: two captures taken apart must
 * differ while the applet animates and must match after stop().
 */
package part2;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.Test;

public class AnimatorAppletTest {

	/**
	 * Sleeps first so consecutive captures are at least 400 ms apart, then returns the area's
	 * pixels as packed ARGB ints, row by row.
	 */
	private static int[] capture(Robot robot, Rectangle area) throws Exception {
		Thread.sleep(400);
		BufferedImage image = robot.createScreenCapture(area);
		return image.getRGB(0, 0, area.width, area.height, null, 0, area.width);
	}

	@Test
	public void centredFrameAnimatesUntilStopped() throws Exception {
		AnimatorApplet.main(new String[0]);
		JFrame frame = null;
		for(Frame f : Frame.getFrames()) {
			if("Applet Frame".equals(f.getTitle())) {
				frame = (JFrame) f;
			}
		}
		assertNotNull(frame);
		assertEquals(new Dimension(300, 300), frame.getSize());
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		assertEquals((screen.width - 300) / 2, frame.getX());
		assertEquals((screen.height - 300) / 2, frame.getY());

		AnimatorApplet applet = (AnimatorApplet) frame.getContentPane().getComponent(0);
		Rectangle area = new Rectangle(applet.getLocationOnScreen(), applet.getSize());
		Robot robot = new Robot();
		// Lets the frame appear and start drawing before the first capture.
		Thread.sleep(1000);
		assertFalse(Arrays.equals(capture(robot, area), capture(robot, area)));

		applet.stop();
		Thread.sleep(300);
		assertArrayEquals(capture(robot, area), capture(robot, area));
	}
}
