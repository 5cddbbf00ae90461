/*
 * Three threads loop forever calling a synchronized method on one shared counter, which sets count
 * to 12, sleeps, increments, sleeps, and prints only if the result is not 13. Because the method
 * holds the counter's lock throughout and count is changed nowhere else, no other thread can reset
 * count between these steps, so nothing is printed.
 */
package part3;

import java.util.Random;

public class TestSynch {

	/* THIS IS A MONITOR */	
	private static class MyCounter {
		private int count;
		private Random rand;
		
		private void initFields() {
			rand = new Random();
		}
		
		private synchronized void adjustCount() {
			
			/*The synchronized block.. can call other functions
			 * from other class after this... other class function
			 * will run as part of this synchronized block */
			
			count = 12;			
			
			try {
				// Random pauses of 0 to 999 ms give the other threads time to run, but they block
				// on the lock rather than touching count.
				Thread.sleep((int) (1000.0*Math.random() ));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			count++;
			
			try {
				Thread.sleep((int) (1000.0*Math.random() ));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			if(count!=13) {
				System.out.print(Thread.currentThread().getName());
				System.out.print(": ");
				System.out.println(count);				
			}
		}
		
		private MyCounter() {
			initFields();
		}
	}

	private static class MyThread extends Thread {
		private MyCounter obj;
		
		public MyThread(String name, MyCounter obj) {
			super(name);
			this.obj = obj;
		}
		
		public void run() {
			while(true) {
				obj.adjustCount();
			}
		}
	}	
	
	public static void main(String[] args) {
		
		MyCounter obj = new MyCounter(); /* one object shared by all threads */
		
		MyThread t1 = new MyThread("Thread1", obj);
		MyThread t2 = new MyThread("Thread2", obj);
		MyThread t3 = new MyThread("Thread3", obj);
		
		t1.start(); 
		t2.start(); 
		t3.start(); 
	}
}
