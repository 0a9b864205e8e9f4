package elreza;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *  File filter that accepts folders and only preset files ending in ".prs" or ".PRS".
 */
class PrsFiles extends FileFilter{
	/**
	 * Directories are accepted so the chooser can navigate. The suffix match is case-sensitive, so
	 * ".Prs" is rejected.
	 */
	public boolean accept(File dir){
		String s = dir.toString();
		if(dir.isDirectory()||s.endsWith(".prs")||s.endsWith(".PRS")){
			return true;
		}else{
			return false;
		}
	}
	public String getDescription(){
		return "Drlabel Preset Files.";
	}
}
