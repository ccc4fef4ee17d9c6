/*
 * Opens a save dialog as soon as it is constructed and records the chosen file in static fields,
 * which the getters then read; approved tells whether the user confirmed.
 */
package torvira.views;

import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * A javax file chooser for saving files.
 *
 */
public class FileSaver extends JFrame{

	/**
	 * These fields are static, so every approved save overwrites them, and getters on any instance
	 * return the latest choice.
	 */
	private static String fileName;
	private static String path;
	private static File file;
	public String getPath() {
		return path;
	}
	public String getFileName() {
		return fileName;
	}
	public boolean isApproved() {
		return approved;
	}

	public File getFile() {
		return file;
	}

	
	boolean approved;
	
	/**
	 * Construct the file chooser.
	 * 
	 * @param complementPath additional path
	 * @throws FileNotFoundException
	 */
	public FileSaver(String complementPath) throws FileNotFoundException{
		
		

		JFileChooser fileChooser;

		// complementPath is appended without a separator, so it must start with one, e.g. "/OSF".
		if (complementPath==null) fileChooser= new JFileChooser(System.getProperty("user.dir"));
		else fileChooser= new JFileChooser(System.getProperty("user.dir")+complementPath);

		int option=fileChooser.showSaveDialog(this);
		
		if (option==JFileChooser.APPROVE_OPTION){
			file=fileChooser.getSelectedFile();
			path=file.getAbsolutePath();
			fileName=file.getName();
			approved=true;
			
		}
	
		
		if (option==JFileChooser.CANCEL_OPTION)
		{
			approved=false;
		}		
	}	
}
