package torvira.views;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * A JFrame file chooser to load files (OWL/OSF ontologies, RDF files and queries).
 *
 */
public class FileLoader extends JFrame{

	/**
	 * These fields are static, so all FileLoader instances share the last chosen file; approved is
	 * per instance.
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
	public String getText() {
		return text;
	}

	
	String selectedFolder;
	String text;
	boolean approved;
	JFileChooser fileChooser;
	
	/**
	 * Construct the JFrame file chooser.
	 * 
	 * @param selectedReasoner OWL or Cedar
	 * @param queryLoader true if the file to load is a query
	 * @param queryField the text area to fill with the file content
	 * @param complementPath additional path
	 * @throws IOException
	 */
	public FileLoader(String selectedReasoner,boolean queryLoader,JTextArea queryField,String complementPath) throws IOException{
		
		// CEDAR browses the OSF folder; any other value browses OWL.
		if ("CEDAR".equals(selectedReasoner)) selectedFolder="OSF";
		else selectedFolder="OWL";
		
		if (queryLoader){
			fileChooser= new JFileChooser(System.getProperty("user.dir")+File.separator+"queries");
		int option=fileChooser.showOpenDialog(this);
		if (option==JFileChooser.APPROVE_OPTION){
			file=fileChooser.getSelectedFile();
			path=file.getAbsolutePath();
			fileName=file.getName();
			approved=true;			
			// The reader is closed in finally even if reading fails.
			BufferedReader br = new BufferedReader(new FileReader(path));		
		    try {
		        StringBuilder sb = new StringBuilder();
		        String line = br.readLine();

		        while (line != null) {
		            sb.append(line);
		            // A newline is added after every line, so non-empty text always ends with
		            // "\n".
		            sb.append("\n");
		            line = br.readLine();
		        }
		        text= sb.toString();
		        queryField.setText(text);
		    } finally {
		        br.close();
		    }			
		}
		
		}
		else {
			if (complementPath!=null) fileChooser= new JFileChooser(System.getProperty("user.dir")+File.separator+selectedFolder+File.separator+complementPath);	
			else fileChooser= new JFileChooser(System.getProperty("user.dir")+File.separator+selectedFolder);
		
		// In this branch approved is set only on approve or cancel; an error result leaves it
		// false.
		int option=fileChooser.showOpenDialog(this);
		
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
	
	
	
}
