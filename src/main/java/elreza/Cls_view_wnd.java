/*
 * Shows, on a JLabel, an image file whose path comes from ClsDllCallmain: in preview mode an image
 * rendered for a format file, in main-view mode one for the current view. Preview paths are cached
 * per row in JpgFmtFile, so a row's image is rendered once until SetLogFileName changes its format
 * file. SetPreviewFmt picks the path and UpdatePreView then shows it, while UpdatemainView fetches
 * and shows in one call. clearFiles deletes the files that belong to the current mode.
 */
package elreza;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *       Label showing a preview or the main view image produced by the DLL.
*/

public class Cls_view_wnd extends JLabel 
{
	ClsDllCallmain DllCall;
	JPanel		viewPanel;
	int		MODE;//1 = preview, 2 = main view
	int		FmtNum;
	/**
	 * Path chosen by SetPreviewFmt; null means no image is shown.
	 */
	String	viewJpgNames;
	String	mainViewJpg;
	ImageIcon img;

	/**
	 * Row indexes must be 0 to 9.
	 */
	String JpgFmtFile[][]=new String[10][2];//[][0]: format file name, [][1]: generated preview image path

	public static final int MODE_PREVIEW =1;
	public static final int MODE_MAINVIEW=2;

	public Cls_view_wnd(JPanel pan,ClsDllCallmain DllCall,int Mode,int FmtNum)
	{
		int i;
		this.DllCall	= DllCall;
		this.viewPanel		= pan;

		setLocation(8,8);
		// Insets the label by 8 px on each side, so the panel needs its final size before this
		// constructor runs.
		setSize(viewPanel.getSize().width-16, viewPanel.getSize().height-16);
		viewPanel.add(this);

		viewJpgNames = new String();
		for( i=0; i<10; i++ )
		{
			// Starting with empty strings keeps the equals calls in SetLogFileName and
			// SetPreviewFmt from hitting null.
			JpgFmtFile[i][0] = new String();
			JpgFmtFile[i][1] = new String();
		}

		this.FmtNum = FmtNum;
		this.MODE	= Mode;
	}

//*************************************************************************************
//
//	Deletes the image files generated for this view
//
//*************************************************************************************
	public void clearFiles()
	{
		if( MODE == MODE_PREVIEW ) DelLogFileJpg();
		else
		{
			// Stays null until UpdatemainView runs.
			if( mainViewJpg != null )
			{
				File f = new File( mainViewJpg );
				if( f.exists() ) f.delete();
			}
		}
	}
//*************************************************************************************
//
//	Selects the preview image for a format file, generating it once per row
//
//*************************************************************************************
	public void SetPreviewFmt(String FmtName,int model,int row)
	{
		if( MODE != MODE_PREVIEW ) return;

		// Reset first, so a blank name or a missing file leaves UpdatePreView with no image.
		viewJpgNames = null;
		if( FmtName != null && !FmtName.equals("") )
		{
			JpgFmtFile[row][0] = FmtName;
			File f = new File( FmtName );
			if( f.exists() == false ) return;

			// A blank cached path means the row has no image yet, so the DLL renders one at the
			// label's current size and its path is cached; otherwise the cached path is reused.
			if( JpgFmtFile[row][0].equals(FmtName) &&
				(	JpgFmtFile[row][1]==null ||
					JpgFmtFile[row][1].equals("")
				)
			)
			{
				if( viewJpgNames == null )
				{
					viewJpgNames = DllCall.PreviewLabel( FmtName,(int)this.getSize().getWidth(),(int)this.getSize().getHeight() );
				}
				JpgFmtFile[row][1]=viewJpgNames;
			}
			else viewJpgNames = JpgFmtFile[row][1];
		}
	}
//*************************************************************************************
//
//	Sets the format file of a row and drops its cached preview if it changed
//
//*************************************************************************************
	public void SetLogFileName( int row,String FileName )
	{
		// Only a changed name clears the cached path, which makes the next SetPreviewFmt render
		// again.
		if( !JpgFmtFile[row][0].equals(FileName) )
		{
			JpgFmtFile[row][0] = FileName;
			JpgFmtFile[row][1] = "";
		}
	}
//*************************************************************************************
//
//	Deletes the cached preview images
//
//*************************************************************************************
    public void DelLogFileJpg()
	{
		int i;
		for( i=0; i<10; i++ )
		{
			// Deletes each cached image file and blanks its path, while the format names in column
			// 0 are kept.
			if( (JpgFmtFile[i][1] != null && !JpgFmtFile[i][1].equals("")) )
			{
				File f = new File(JpgFmtFile[i][1]);
				if (f.exists() == true)
					f.delete();
				JpgFmtFile[i][1]="";
			}
		}
	}
//*************************************************************************************
//
//	Shows the current preview image
//
//*************************************************************************************
	public void UpdatePreView()
	{
		if( viewJpgNames == null )
		{
			this.setIcon( null );
			return;
		}
		this.setIcon( new ImageIcon(viewJpgNames) );
		this.validate();
		this.repaint();
		viewPanel.updateUI();
		viewPanel.repaint();
	}
//*************************************************************************************
//
//	Fetches and shows the main view image
//
//*************************************************************************************
	public void UpdatemainView()
	{
		// The DLL renders the view at the label's size and returns the file path, which is kept
		// for clearFiles.
		mainViewJpg = DllCall.MainView( (int)this.getSize().getWidth(),(int)this.getSize().getHeight() );

		img = new ImageIcon(mainViewJpg);
		this.setIcon( img);
		this.validate();
	    this.repaint();

		viewPanel.updateUI();
		viewPanel.repaint();
	}
}
