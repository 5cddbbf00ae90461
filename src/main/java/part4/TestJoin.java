/*
 * Reads a source file one character at a time on a low-priority thread, pausing 10 ms per
 * character, while main prints 50 a's over about five seconds; main then joins the reader and
 * prints what it read.
 */
package part4;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class TestJoin {

	private static class ReadFileThread extends Thread {		
		private String fname;
		private String contents;
		
		public ReadFileThread(String fname) {
			this.fname = fname;
		}
		
		public String getContents() {
			return contents;
		}
		
		public void run() {
			StringBuffer sb = new StringBuffer();
			try {
				FileReader fr = new FileReader(fname);
				
				int ch = fr.read();
				while(ch != -1) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					sb.append((char)ch);
					ch = fr.read();
				}
				
				fr.close();
				// contents is set only after the whole file is read, so it stays null if opening
				// or reading fails, and main then prints null.
				contents = sb.toString();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
	}
	
	public static void main(String[] args) {
		ReadFileThread rf = new ReadFileThread("src/main/java/part4/TestJoin.java");
		rf.setPriority(Thread.MIN_PRIORITY);
		rf.start();
		
		for(int i = 0; i<50; i++) {
			System.out.print('a');
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		try {
			System.out.println("Waiting...");
			rf.join(); 
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println(rf.getContents());
	}
}
