/*
 * Runs two ticker threads that each print a random quote for their symbol after a random pause,
 * looping until main sets each thread's cancel flag once the user presses enter.
 */
package part1;

import java.io.IOException;
import java.util.Random;

public class StockTicker {

	private static class StockTickerThread extends Thread {

		private String symbol;
		private volatile boolean cancel;
		
		private void initFields() {
			cancel = false;
		}
		
		public StockTickerThread(String symbol) {
			initFields();
			this.symbol = symbol;
		}
		
		public void stopTicker() {
			cancel = true;
		}
		
		public void run() {
			Random rand = new Random();
			// The flag is checked only between quotes, so a ticker may still finish its current
			// sleep and print once more after stopTicker.
			while(!cancel) {
				// nextInt(5000) yields 0 to 4999, so each pause is under five seconds.
				int sleepTime = Math.abs(rand.nextInt(5000));
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				int quote = Math.abs(rand.nextInt(100));
				System.out.println(symbol + ": " + quote);
			}
		}
	}

	public static void main(String[] args) {
		StockTickerThread t1 = new StockTickerThread("IBM");
		StockTickerThread t2 = new StockTickerThread("Microsoft");
		
		System.out.println("Press enter to cancel");
		t1.start();
		t2.start();
		
		try {
			System.in.read();
			t1.stopTicker();
			t2.stopTicker();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
