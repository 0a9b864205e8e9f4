/*
 * Loads the Jwprtdll native library and exposes its functions as native methods, wrapping them
 * with a small message queue, error-log writing, font setup and charset conversion helpers. main
 * builds one instance, sends the open command straight to the native main window procedure, reads
 * print fonts from the resource ini and hands the instance to Cls_frm_main. CPostMessage stores a
 * message in four parallel arrays, and it waits there until ProcMsgInqueue dispatches it in
 * arrival order; CSendMessage instead calls the native procedure at once. The four static
 * conversion helpers share no state with the instance.
 */
package elreza;

import java.awt.Canvas;
import java.awt.Font;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.Calendar;

import javax.swing.UIManager;

public class ClsDllCallmain {
//-- message Ques -----------
    protected int[]  g_wndQueue;
    /**
     * Parallel to g_wndQueue and the wParam/lParam arrays: slot k of all four holds one pending
     * message, and only slots below g_msgInqueue are live.
     */
    protected int[]  g_msgQueue;
    protected int[]  g_wParamQueue;
    protected long[] g_lParamQueue;
    /**
     * Count of queued messages and also the slot the next CPostMessage writes to; the arrays have
     * 100 slots, so it must stay at or below 100.
     */
    protected int    g_msgInqueue;
    /**
     * Null until IniPrtFont runs, like Title_font and Bottom_font.
     */
    protected Font   prt_font;
    protected String ButOK;
    protected String ButCancel;
    protected Font   Title_font;
    protected Font   Bottom_font;   
    /**
     * Replaced by a fresh Calendar on every WriteErrLogFile call.
     */
    protected Calendar c;
    /**
     * Relative path, so the error log is created in the process working directory.
     */
    protected String FileName = "Preset.log";
    
    static {
        // Runs once when the class is initialized, before any native method below can be linked;
        // an Exception thrown here is printed and class initialization carries on.
        try {
            System.loadLibrary("Jwprtdll");
        }
        catch(Exception error) {
            System.out.println("error load library");
            error.printStackTrace();
        }
    }

    public ClsDllCallmain() {
        // All four arrays get the same 100 slots so that one index addresses one message across
        // them.
        g_wndQueue = new int[100];
        g_msgQueue = new int[100];
        g_wParamQueue = new int[100];
        g_lParamQueue = new long[100];
        g_msgInqueue = 0;
        try {
            // ClassSet is the first native call made on a new instance; if it throws, only a
            // console message is printed and construction still completes.
            ClassSet();
        }
        catch(Exception error) {
            System.out.println("error load log File.");
        }
    }

    /**
     * ProcMsgInqueue picks one of these two window procedures by the queued window number.
     */
    public native void MainWndProcFnL(int msg, int wParam, long lParam);
    public native void ToolBarWndProcFnL(int msg, int wParam, long lParam);

    public native void ClassSet();
    public native boolean InitDll();
    public native void SetMainWnd(Canvas wnd);
    public native void SkipClassBL(boolean skip);
    public native int GetDBSDataNum();   
    public native long GetDBSItemNum();   
    public native String GetDBSColumnNames(int i); 
    public native boolean IsDbsSetInFmt(int i);  
    public native int SearchDataInBuf(int col, String SearchStr); 
    public native String GetCallDBFileName(int i); 
    public native String GetDBSItemData(int i, int j);  
    public native void SetDBSItemData(String DBS, int i, int j); 
    public native int GetDBSDataLen(int i);
    public native int GetDBSDataType(int i);
    public native void DoSelectBatchItemFnV(int Num);
    public native void PrepareListPrint(int ReserveID); 
    public native void FinishListPrint(int ReserveID); 
    public native void ListDlgcommandFnB(int wParam, long lParam);
    public native int GetListPrtStatus(int i);
    public native long GetListPrtNumber(int i); 
    public native void OrderOneList(int Num);
    public native int GetInputDataNum();
    public native String GetInputDataTitle(int i);  
    public native void SetInputData(String text, int i); 
    public native String GetInputData(int i);
    public native String GetDbInputData(int i);
    
    public native String GetFilePath();  
    public native void   SetOpenFile(String Path); 
    public native void   SetOpenBthFile(String Path); 
    public native String GetOpenFilePath();
    public native String GetLogFileName(int i); 
    public native int    GetOpenFileType();
    public native void   SetOpenFileType(int i);
    public native void   SetPrtModel(int i);
    
    public native int    GetTotalBtnNum();   
    public native String GetButtonAttr(int position);    
    public native String GetSelectBtnAttr(int position); 
    public native int    GetFmtItemNum(); 
    public native int    IsDb1KeyInput(int total); 
    public native int    IsDb2KeyInput(int total);
    public native int    IsDb3KeyInput(int total);
    public native void   WriteIniFile(String section, String KeyValue, String tempstr);
    public native void   CallDataByScan(int total, String s);
    public native void   CheckFileFnV(int reserved);   
    public native String GetIniFile(String section, String KeyValue); 
    public native String GetResIniFile(String section, String KeyValue); 
    public native void   SaveButSetting(int i, int index);
  
    public native void   SetPrintNumber(int number);
    public native void   SetHstWndRect(int left, int top, int right, int bottom);
    public native void   CloseFileFnv();
    public native void   SaveLogFile();
    public native void   LoadLogFile();
    public native void   CloseBthFile();
    public native void   OpenBthFile(String filePath);
    public native void   SetDbsPrtFirst();
    public native void   SetPrtModeBack();
    public native void   DeleteBtnPreSet(String PageName);
    public native void   WriteLogFile(String Linestr);
    public native void   SavePageName(String PageSet, 
		 				  			  String name,
		 				  			  String title,
		 				  			  String backgrd,
		 				  			  String back_style,
		 				  			  String db_longth,
		 				  			  String op_code,
		 				  			  String FontName,
		 				  			  String FontSize);
    public native void   SaveOneBtnPreSet(String ButName,
	 			              String BtnDbName,
	 			              int height,
	 			              String BackRGB,
	 			              String VerJust,
	 			              String HorJust,
	 			              String TextRGB,
	 			              String TextFont,
	 			              int width,
	 			              int left,
	 			              int top,
	 			              int datatype,
	 			              int KeyIndex,
	 			              int CallCode);
    public native String LoadOneBtnPreSet(String PageSet, int flag);
    public native String LoadPreSetBaseFmt(String name);
    public native String PreviewLabel(String PageSet, int usePrint, int preview);
    public native String GetLogFileFnS(int i);    
    public native void   CallBthItem(int i);
    

    public native String MainView(int wParam, int lparam);
    public native int    GetInpItemType(int index);
    
    public native int    GetCallCodeNo();
    
    public native int    GetBtnSetNum(String BthFilePath);
    
    
	public void IniPrtFont(){
	    
        String font_name = GetResIniFile("FONT SETTING", "FONTNAME");
        String prt_size = GetResIniFile("FONT SETTING", "FONTSIZE");
    	
        // FONTSIZE must parse as a decimal integer, otherwise NumberFormatException leaves this
        // method and no font is assigned.
        int size = Integer.parseInt(prt_size);		
        
        prt_font = new Font(font_name,Font.BOLD,size);
        // Integer arithmetic: size 12 gives Bottom_font 12*8/10 = 9 and Title_font 12/6*10 = 20;
        // because the division in Title_font happens first, size 5 gives 0.
        Bottom_font = new Font(font_name,Font.PLAIN,size*8/10);
        Title_font = new Font(font_name,Font.PLAIN,size/6*10);
    }
 
    public void WriteErrLogFile(String TempStr, String ErrStr) {
		
	try
	{
		// ErrStr is a key in the ERROR_MSG section; the text it maps to ends the log line.
		String str_temp = GetResIniFile("ERROR_MSG", ErrStr);

    	c=Calendar.getInstance();
    	int year = c.get(Calendar.YEAR);
    	// Calendar.MONTH counts from 0, hence the +1; none of these fields is zero-padded below,
    	// so minute 7 is written as 7.
    	int month = c.get(Calendar.MONTH)+1;
    	int day = c.get(Calendar.DATE);
    	int hour = c.get(Calendar.HOUR_OF_DAY);
    	int minute = c.get(Calendar.MINUTE);
    	int second = c.get(Calendar.SECOND);
		
    	String yearStr = Integer.toString(year);
    	String monthstr =Integer.toString(month);
    	String daystr = Integer.toString(day);
    	String hourstr = Integer.toString(hour);
    	String minutestr = Integer.toString(minute);
    	String secondstr = Integer.toString(second);
		
    	String temp;
		
        // TempStr, when given, sits between the dashed separator and the looked-up message; null
        // just leaves it out.
        if(TempStr != null) {
             
		temp = new StringBuffer(yearStr).append("-")
								.append(monthstr)
								.append("-").append(daystr)
								.append(" ").append(hourstr)
								.append(":").append(minutestr)
								.append(":").append(secondstr).append("      ------      ")
								.append(TempStr).append(str_temp).toString();
       }
       else
              temp = new StringBuffer(yearStr).append("-")
								.append(monthstr)
								.append("-").append(daystr)
								.append(" ").append(hourstr)
								.append(":").append(minutestr)
								.append(":").append(secondstr).append("      ------      ")
								.append(str_temp).toString();	

		   
		   // Opened read-write and created if absent; seeking to the end keeps every earlier
		   // entry.
		   RandomAccessFile rf1 = new RandomAccessFile(FileName,"rw");
		   // append after the existing lines
		   long end = rf1.length();
		   rf1.seek(end);
		   // CRLF goes before each entry except the first, so the file never starts with a blank
		   // line and has no trailing break.
		   if( end > 0){
		 	rf1.write(0x0D);
		   	rf1.write(0x0A);
		   };
		   // getBytes encodes with the platform default charset.
		   rf1.write(temp.getBytes());
		   rf1.close();
		
	  }
    		 		 
          catch(Exception error)
          {
                    // Any failure, from the ini lookup or the file I/O, is only reported on the
                    // console and never rethrown to the caller.
                    System.out.println("write log File error.");
          }
    
    
    }

    public void IniCommon()
    {
     ButOK = GetResIniFile("COMMON", "BUTTONOK");	
     ButCancel = GetResIniFile("COMMON", "BUTTONCALCEL");	
    }

    public void  CPostMessage(int Wnd, int msg, int wParam, long lParam)
    {
	   // Appends at the tail without dispatching; a Wnd of 1 later routes to the main window
	   // procedure, any other value to the tool bar.
	   g_wndQueue[g_msgInqueue] = Wnd;
	   g_msgQueue[g_msgInqueue] = msg;
	   g_wParamQueue[g_msgInqueue] = wParam;
	   g_lParamQueue[g_msgInqueue] = lParam;
	   g_msgInqueue++;
		
	   return;	
    }

    public void  CSendMessage(int Wnd, int msg, int wParam, long lParam)
    {  
        // Wnd is not used: the message always goes synchronously to the main window procedure,
        // with SkipClassBL set true for the call and false afterwards.
        SkipClassBL(true);
        MainWndProcFnL(msg,wParam,lParam);
        SkipClassBL(false);
    }

    public void ProcMsgInqueue()
    {
        if(g_msgInqueue == 0)
            return;
        // The count is read again on each pass, so entries posted while one message is being
        // handled are also dispatched before this call returns.
        while(g_msgInqueue > 0)
        {
            // window 1 is the main window, any other goes to the tool bar
            if(g_wndQueue[0] == 1)
                MainWndProcFnL(g_msgQueue[0], g_wParamQueue[0], g_lParamQueue[0]); 
            else
                ToolBarWndProcFnL(g_msgQueue[0], g_wParamQueue[0], g_lParamQueue[0]);
            
            // Removes the head by shifting every remaining entry down one slot, so slot 0 is
            // always the oldest; with 3 queued, the count drops to 2 and slots 1 and 2 move to 0
            // and 1.
            g_msgInqueue--;

            for(int i=0; i<g_msgInqueue; i++)
            {
                g_wndQueue[i] = g_wndQueue[i+1];
                g_msgQueue[i] = g_msgQueue[i+1];
                g_wParamQueue[i] = g_wParamQueue[i+1];
                g_lParamQueue[i] = g_lParamQueue[i+1];
            }    
        }

        return;
    }

    public static String ByteToString(byte[] bytes)
 	{	
 		   String strOut = null;
		   // Decodes with the platform default charset; strIn is never null here, so only a blank
		   // string takes the early return, unchanged.
		   String strIn = new String(bytes);
		   if(strIn == null || strIn.trim().equals(""))
		   		return strIn;
		   
		   try
		   {
		   		// Round-trips through Shift_JIS, so characters Shift_JIS cannot encode come back
		   		// as '?'; if the charset is unsupported, null is returned.
		   		byte[] b = strIn.getBytes("SJIS");
				strOut = new String(b, "SJIS");
		   }
		   catch(UnsupportedEncodingException e)
		   {
		   }
       	   return strOut;
    }

    public static byte[] StringToByte(String strIn)
 	{	
 		   String strOut = null;
 		   byte[] Result;
 		   // Null gives an empty array; a blank string returns its default-charset bytes without
 		   // the Shift_JIS round-trip.
 		   if(strIn == null || strIn.trim().equals(""))
		   {	Result = strIn == null ? new byte[0] : strIn.getBytes();		   		
		   		return Result;
		   }
		   
		   try
		   {
		   		byte[] b = strIn.getBytes("SJIS");
				strOut = new String(b, "SJIS");
		   }
		   catch(UnsupportedEncodingException e)
		   {
		   }
		   // The round-tripped text is encoded with the platform default charset, not Shift_JIS.
		   Result = strOut.getBytes();
       	   return Result;
    }

	// decodes up to two bytes at a time, trying each charset in turn
	public static String ASC2UTF(byte[] bytes){
				
		// Tried in this order for each character; SHIFT-JIS is listed twice and gets two attempts,
		// and failing the fifth entry makes the method return the string "0".
		String[] charsetNames = {"ASCII",
								 "GB2312-80",
								 "GBK",
								 "SHIFT-JIS",
								 "SHIFT-JIS"};
		int Bindex = 0;
		int Bytecount = 0;
		int currentCharset = 0;
		String Result = "";
		
		// Stops at the first zero byte or at the end of the array, so a zero-terminated buffer can
		// be passed whole.
		while ( Bindex < bytes.length && bytes[Bindex] != (byte) 0x00) {
				
			String charFmt = charsetNames[currentCharset];
			// The width grows by one per attempt up to 2: a character's first try is one byte with
			// ASCII, and each retry uses two bytes unless only one byte remains.
			if ( Bytecount < 2 && Bindex + Bytecount < bytes.length) Bytecount++;
			
			Charset charset = Charset.forName(charFmt);
			
			CharsetDecoder decoder = charset.newDecoder();
			ByteBuffer bytebuf = ByteBuffer.wrap(bytes, Bindex, Bytecount);
	        CharBuffer  charBuf = null;
	        
	        try {	        	
		        // The decoder reports malformed input as an exception rather than replacing it,
		        // and that exception drives the fallback below.
		        charBuf = decoder.decode(bytebuf);
		        // After a success the next character starts again from ASCII.
		        currentCharset = 0;
	        }
	        catch ( CharacterCodingException e) {
	    		// Bytecount is kept, so the retry with the next charset widens to two bytes; 0x41
	    		// 0x00 decodes to "A", while a byte of 0x80 or above fails ASCII and is retried as
	    		// a two-byte GB2312-80 sequence.
	    		currentCharset++;
	    		if (charsetNames.length < currentCharset+1)  return "0";	    		
	    		
	        	continue;
	        }	
			Result = Result + charBuf;
			Bindex = Bindex + Bytecount;
			Bytecount = 0;			
		}
		return Result;        
	}	

	public static byte[] UTF2ASC(String Str) {
		
		// Per-character encoding order; UTF-16LE comes last, so a character the others reject is
		// written as its little-endian bytes.
		String[] charsetNames = {"ASCII",
								 "GB2312-80",
								 "GBK",
								 "SHIFT-JIS",
								 "UTF-16LE"};
		boolean encoded = false;
		int currentCharset = 0;
	    CharsetEncoder encoder;
	    CharBuffer Chars;
	    ByteBuffer utfBytes=null;
	    
	    int byteArraylen=0;
	    // Sized at two bytes per input character; the result is trimmed to the bytes actually
	    // collected.
	    byte[] Result1 = new byte[Str == null ? 0 : Str.length() * 2];
	    byte[] Result;
	    byte[] tmpResult;
	    char[] charbuf = new char[1];	    	    
	    
	    // Null or empty input yields a one-element array holding a zero byte, not an empty array.
	    if(Str == null || Str.equals("")){
	    	Result = new byte[1];
	    	Result[0] = 0x00;
	    	return Result;
	    } 
	    
	    //Encode
	    for (int i = 0; i < Str.length(); i++){
	    	// Each character restarts from ASCII and takes the first charset that accepts it; a
	    	// character no charset accepts adds nothing.
	    	currentCharset =0;
	    	encoded = false;
	    	charbuf[0] = Str.charAt(i);
    		Chars = CharBuffer.wrap(charbuf);
	    	while( !encoded && currentCharset < charsetNames.length ){
	    			    	    		    		    	
	    		Charset utfCharset = Charset.forName(charsetNames[currentCharset]);
	    		encoder = utfCharset.newEncoder();
	    		utfBytes = null;
	    		
	    		try {
	    			utfBytes = encoder.encode(Chars);
	    			encoded = true;
	    			// array() is the whole backing array, which can be longer than the encoded
	    			// bytes; copying only non-zero bytes drops that unused tail, and also any zero
	    			// byte the encoder produced.
	    			tmpResult = utfBytes.array();
	    			for(int j = 0; j < tmpResult.length; j++){
	    				if (tmpResult[j] != (byte) 0){
	    					Result1[byteArraylen] = tmpResult[j];
	    					byteArraylen ++;
	    				}
	    			}	    			
	    		}
	    		catch ( CharacterCodingException e ) {
	    			currentCharset++;
	    		}	    		
	    	}
	    }
	    
	    Result = new byte[byteArraylen];
	    for (int i = 0; i < byteArraylen; i++){
	    	Result[i] = Result1[i];
	    }
	    
	    return Result;	    
	}    	

	public static void main(String[] args) 
      {
       try
       {
        // A look-and-feel failure is printed and startup goes on with the default look and feel.
        UIManager.setLookAndFeel(
             UIManager.getSystemLookAndFeelClassName()
           );
       }
       catch(Exception e)
       {
        e.printStackTrace();
       }

       ClsDllCallmain DllCall = new ClsDllCallmain();
       // Sent straight to the native main window procedure, not through the queue, and done before
       // the fonts are read and the frame is shown.
       DllCall.MainWndProcFnL(Define.WM_COMMAND, Define.IDM_OPEN, 0);
       DllCall.IniPrtFont();
       new Cls_frm_main(DllCall).show();
	   
     }
}
