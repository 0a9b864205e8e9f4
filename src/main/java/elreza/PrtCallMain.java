/*
 * Bridges Java to the Jwprtdll native library, whose window procedures, open-file and input
 * accessors and column/item database view are exposed as native methods. A message either goes
 * straight to the main procedure through CSendMessage, or is stored by CPostMessage in parallel
 * arrays and later drained oldest first by ProcMsgInqueue. Static helpers convert between strings
 * and bytes, probing a list of charsets one character at a time. main sends the open command at
 * startup.
 */
package elreza;

import java.awt.Canvas;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import javax.swing.UIManager;

public class PrtCallMain 
{
	/**
	 * Slot i of each of these arrays is one posted message; g_msgInqueue counts the filled slots,
	 * which are always the leading ones.
	 */
	protected int[]  g_wndQueue      = new int[100];
	protected int[]  g_msgQueue      = new int[100];
	protected int[]  g_wParamQueue   = new int[100];
	protected long[] g_lParamQueue   = new long[100];	
	protected int g_msgInqueue       = 0;

	public native boolean InitDll();

	static {
		// A load failure is only printed, so later native calls throw UnsatisfiedLinkError
		// instead.
		try {
			System.loadLibrary("Jwprtdll");

		} catch(UnsatisfiedLinkError e) {
			System.out.println("error load library");
			e.printStackTrace();
			}
		};
	public PrtCallMain ()
	{
		ClassSet();
	};
	public native void MainWndProcFnL(int msg,int wParam,long lParam);
	public native void ToolBarWndProcFnL(int msg,int wParam,long lParam); //Toolbar Dialog
	public native void ClassSet();
	public native void SetMainWnd(Canvas wnd);
	public native void SkipClassBL(boolean isSkipClassBL);// 1 is Skip the class,everything does not do 

	public native int  GetDBSDataNum();
	public native long GetDBSItemNum();//数据集中的信息条数
	public native String GetDBSColumnNames(int index);
	public native boolean IsDbsSetInFmt(int pos);
	//Search the keyword in one Column data
	public native int SearchDataInBuf (int Coloum,String KeyWord);
	public native String GetCallDBFileName(int DBPos);//返回名字，不带后缀
    
	public native String GetDBSItemData(int Colunm,int Item);
	//修改列数据
    public native void  SetDBSItemData(String Date, int Column, int Item) ;
	public native int GetDBSDataLen(int Colunm );
	public native int GetDBSDataType(int Colunm );

	public native void DoSelectBatchItemFnV(int curSelect);
	public native int  GetInputDataNum();
	public native String GetInputDataTitle(int index);
	public native void   SetInputData(String value,int iP);
	public native String GetInputData(int iIndex);
	public native void   SetOpenFile(String PathName);
	public native String GetOpenFilePath();
	public native int    GetOpenFileType();
	public native void   SetOpenFileType(int fileType);
	public native int    GetTotalBtnNum();
	public native String GetButtonAttr(int index);
	public native void   SetHstWndRect(int x,int y,int w, int h);


	/**
	 * Only queues; nothing runs until ProcMsgInqueue. A 101st post before a drain throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public  void CPostMessage(int Wnd,int msg,int wParam,long lParam)  
	{
		g_wndQueue[g_msgInqueue]       = Wnd;//1 is MainWndProc 2 is ToolbarWnd
		g_msgQueue[g_msgInqueue]       = msg;//Message ID
		g_wParamQueue[g_msgInqueue]    = wParam;
		g_lParamQueue[g_msgInqueue]    = lParam;
		g_msgInqueue++;
	};
	/**
	 * Runs the main procedure synchronously with SkipClassBL set true, and resets it to false
	 * afterwards.
	 */
	public  void CSendMessage(int Wnd,int msg,int wParam,long lParam)  
	{
		SkipClassBL(true);
		MainWndProcFnL(msg,wParam,lParam);
		SkipClassBL(false);
	}
	/**
	 * Dispatches slot 0, then shifts every later slot down one, so three queued messages become
	 * two in slots 0 and 1. The count is re-read on each pass, so messages posted during a
	 * dispatch are drained in the same call.
	 */
	public void ProcMsgInqueue() 
	{
		if(g_msgInqueue  == 0)
			return;
		while(g_msgInqueue > 0)
		{
			if(g_wndQueue[0] == 1)
				////If wnd equ 1,the message send to mainWnd
				MainWndProcFnL(g_msgQueue[0],g_wParamQueue[0],g_lParamQueue[0]);
			else
				ToolBarWndProcFnL(g_msgQueue[0],g_wParamQueue[0],g_lParamQueue[0]);
			g_msgInqueue--;
			for(int i = 0; i<g_msgInqueue;i++)
			{
				g_wndQueue[i]         = g_wndQueue[i+1];
				g_msgQueue[i]         = g_msgQueue[i+1];
				g_wParamQueue[i]      = g_wParamQueue[i+1];
				g_lParamQueue[i]      = g_lParamQueue[i+1];
			}
		}
	};
	/**
	 * Decodes with the platform default charset, then round-trips the text through Shift_JIS, so
	 * characters it cannot map come back as '?'. Blank text is returned as decoded, and if SJIS is
	 * unsupported the result is null.
	 */
	public static String ByteToString(byte []StrIn)
	{
		String Result   = null;
		String Astring  = null;
		    Astring = new String(StrIn);
			if(Astring == null || Astring.trim().equals(""))
				{
					Result = Astring;
					return (Result);
				}
			try {
				  byte [] usedstr = Astring.getBytes("SJIS");
                                  Result = new String(usedstr, "SJIS");
			    }
			catch (UnsupportedEncodingException e) 
				{
				};
			
		return Result;
	};
    /**
     * Null gives an empty array and blank text its default-charset bytes; other text gets the same
     * Shift_JIS round trip, but the returned bytes use the platform default charset.
     */
    public static byte[] StringToByte(String StrIn)
	    {
		String Result   = null;
        byte[] Result1;
			if(StrIn == null || StrIn.trim().equals(""))
			{
				Result1 = StrIn == null ? new byte[0] : StrIn.getBytes();
				return (Result1);
			}
		try {
			  byte [] usedstr = StrIn.getBytes("SJIS");
                      Result    = new String(usedstr, "SJIS");
		    }
		catch (UnsupportedEncodingException e) 
			{
			};
		Result1 = Result.getBytes();
		return (Result1);
		}
	    /**
	     * Decodes up to the first zero byte in windows of one or two bytes, using the first listed
	     * charset that accepts the window and restarting from ASCII after each success.
	     */
	    public static String ASC2UTF(byte []ByteArray)
	    {

           String[] encodings = {"ASCII","GB2312-80","GBK","SHIFT-JIS","UTF-16LE"};
		   int   Bindex       = 0;
		   int Bytecount      = 0;
		   int currentCharset = 0;
		   String Result = "";
		   while(Bindex< ByteArray.length  && ByteArray[Bindex] != 0)
		   {
		     String charFmt = encodings[currentCharset];
		     // The window grows one byte per attempt, up to two and within the array: a lone 0xB0
		     // fails ASCII as one byte, so the second charset already sees two bytes.
		     if(Bytecount<2 && Bindex+Bytecount<ByteArray.length)
		     Bytecount++;
		     Charset charset = Charset.forName(charFmt);
			 CharsetDecoder decoder = charset.newDecoder();
		      ByteBuffer bytebuf = ByteBuffer.wrap(ByteArray,Bindex, Bytecount);
			     CharBuffer charBuf = null;
                try {
					 charBuf = decoder.decode(bytebuf);
					 currentCharset = 0;
				}
                catch(CharacterCodingException ex)
				{
					 currentCharset++;
					 // When every charset fails on the same window, the whole result is the string
					 // "0".
					 if(encodings.length < currentCharset+1) return "0";
					 continue;
				}
		     Result =  Result+charBuf;
			 Bindex += Bytecount;
			 Bytecount = 0;
		   };
		 return Result;
	   }
	    /**
	     * Encodes each character on its own with the first listed charset that accepts it; a
	     * character that none accept adds no bytes.
	     */
	    public static byte[] UTF2ASC(String sUni) 
	    {
           String[] encodings = {"ASCII","GB2312-80","GBK","SHIFT-JIS","UTF-16LE"};
		   boolean encoded = false;
		   int currentCharset = 0;
		   int byteArraylen = 0;
		   byte[] Result1 = new byte[sUni.length() * 2];
		   char[] charbuf = new char[1];
		   CharBuffer Chars;
		   for(int i =0 ;i<sUni.length();i++)
		   {
			   currentCharset = 0;
			   encoded = false;
			   charbuf[0] = sUni.charAt(i);
			    Chars  = CharBuffer.wrap(charbuf);
				while((!encoded)&&(currentCharset<encodings.length))
				{
				   Charset utfCharset = Charset.forName(encodings[currentCharset]);
		           CharsetEncoder encoder = utfCharset.newEncoder();
				   ByteBuffer utfBytes = null;
				   try
				   {
					   utfBytes = encoder.encode(Chars);
					   encoded = true;
					   // array() returns the whole backing array, which may be longer than the
					   // encoded bytes, so zero bytes are skipped, including any that a charset
					   // really produced.
					   byte[] tmpResult = utfBytes.array();
					   for(int j =0 ;j<tmpResult.length;j++)
						   if(tmpResult[j] != 0)
						   {
							   Result1[byteArraylen] = tmpResult[j];
							   byteArraylen++;
						   }
					   }
				   catch(CharacterCodingException ex)
				   {
				   currentCharset++;
				   };   
				};
		   };
		   byte[] Result = new byte[byteArraylen];
		   for(int i=0;i<byteArraylen;i++)
			   Result[i] = Result1[i];
		   return Result;
		};
  /**
   * A look-and-feel failure is only printed; construction then runs the native ClassSet before the
   * open command is sent.
   */
  public static void main(String[] args) 
  {
	 try
      {
 	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch(Exception e){e.printStackTrace();}

       
        		PrtCallMain PrtCall = new PrtCallMain();
		    PrtCall.MainWndProcFnL(Define.WM_COMMAND, Define.IDM_OPEN, 0);  //send DLL

  };
};
