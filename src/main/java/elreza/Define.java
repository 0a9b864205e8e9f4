/*
 * Shared constants for the label-printing screens: integer panel indices, row sizes and command
 * codes, and string keys that name print-setting sections, values and buttons. Every member is
 * public, static and final, and other classes read them directly, so the class holds no state and
 * needs no setup order. Several string groups reuse the same text, so a key's value alone cannot
 * show which group it came from. The integer groups also overlap in value and are only meaningful
 * within their own set.
 */
package elreza;

public class Define {
	/**
	 * Panel indices run from 0 to 13 with no gaps, so each value in this group is distinct.
	 */
	public static final int	PANEL_MAIN = 0;
	public static final int	PANEL_MANUAL_PRINT = 1;
	public static final int	PANEL_DB_CALL = 2;
	public static final int	PANEL_FILE_OPEN = 3;
	public static final int	PANEL_PRE_SET = 4;
	public static final int	PANEL_PRE_PRINT = 5;
	public static final int	PANEL_STYLE_SET = 6;
	public static final int	PANEL_PRINT_SET = 7;
	public static final int	PANEL_OPTION_SET = 8;
	public static final int	PANEL_FMT_COUNT = 9;
	public static final int	PANEL_BTN_SET = 10;
	public static final int	PANEL_DB_PRESET = 11;
	public static final int	PANEL_BTH_PRINT = 12;
	public static final int	PANEL_DBS_PRINT = 13;

	/**
	 * Two separate row heights, one named for the DBS list, that differ by one (42 versus 41).
	 */
	public static final int	ROWHEIGHT = 42;
	public static final int	DBS_ROWHEIGHT = 41;

	public static final int	LISTROWS = 10;

	/**
	 * A two-way tag that marks a file entry as 0 and a folder entry as 1.
	 */
	public static final int	TYPE_FILE = 0;
	public static final int	TYPE_FOLDER = 1;
 
	// PRINTING SETTINGS /////////////////////////////////////////
	 
	public static final String	PRINT_CONDITION = "PRINT CONDITION";
	 
	/**
	 * Section names mix spaced text ("FONT SETTING") with underscored text ("BUTTON_SET"), so any
	 * key built from them must match the spelling exactly.
	 */
	public static final String	PRINT_FONTSETTING = "FONT SETTING";
	public static final String	PRINT_COMMON = "COMMON";
	public static final String	PRINT_ALLSETTING = "ALL SETTING";
	public static final String	PRINT_COUNTER = "COUNTER";
	public static final String	PRINT_BUTTONSET = "BUTTON_SET";
	 
	public static final String	PRINT_MAIN = "PRT_MAIN";
	public static final String	PRINT_BATCH = "BATCH_PRINT";
	public static final String	PRINT_DBS = "DBS_PRINT";
	public static final String	PRINT_MANUAL = "MANUAL_PRINT";
	public static final String	PRINT_PRESET = "PRESET_PRINT";
	 
	public static final String	PRINT_LANGUAGE = "FONT LANGUAGE";
	public static final String	PRINT_FONTNAME = "FONTNAME";
	public static final String	PRINT_FONTSIZE = "FONTSIZE";
	public static final String	PRINT_SPEED = "SPEED";
	public static final String	PRINT_CONTRAST = "CONTRAST";
	public static final String	PRINT_OPTION = "OPTION";

	//Values of setting
	public static final String	PRT_TITLE = "PRTTITLE";
	/**
	 * Stored setting values; each string in this group differs from the others, so equality tests
	 * between them are unambiguous.
	 */
	public static final String	PRT_SPEED = "PRTSPEED";
	public static final String	PRT_CONTRAST = "PRTCONTRAST";
	public static final String	PRT_METHOD = "PRTMETHOD";
	public static final String	PRT_DIRECT = "PRTDIRECT";
	public static final String	PRT_THERMAL = "PRTTHERMAL";	
	public static final String	PRT_GAP = "PRTGAP";	
	public static final String	PRT_MARK = "PRTMARK";	
	public static final String	PRT_YES = "PRTYES";
	public static final String	PRT_NO = "PRTNO";
	public static final String	PRT_TAKEUP = "PRTTAKEUP";
	public static final String	PRT_PEEL = "PRTPEEL";
	public static final String	PRT_CUT = "PRTCUT";

	/**
	 * The stored text does not always mirror the constant name (PRT_BUTPAGEDOWN holds
	 * "BUTTONDOWN"), so lookups should go through the constant rather than a retyped string.
	 */
	public static final String	PRT_BUTOK = "BUTTONOK";
	public static final String	PRT_BUTCANCEL = "BUTTONCALCEL";
	public static final String  PRT_BUTPAGEUP = "BUTTONPAGEUP";
	public static final String  PRT_BUTPAGEDOWN = "BUTTONDOWN";
	public static final String	PRT_BUTEXIT = "BUTTONEXIT";
	public static final String	PRT_BUTSAVE = "BUTTONSAVE"; 
	public static final String	PRT_BUTTONOPEN = "BUTTONOPEN";
	public static final String	PRT_BUTTONALLSET = "BUTTONALLSET";
	public static final String	PRT_BUTTONPRTSET = "BUTTONPRTSET";
	public static final String	PRT_BUTTONPRINT = "BUTTONPRINT";

	/**
	 * PRT_MAIN_TITLE holds "TITLE", the same text as BUT_SET_TITLE, SET_TITLE, COUNT_TITLE and the
	 * per-screen title keys below, so these keys are only distinct within the section where they
	 * are looked up.
	 */
	public static final String	PRT_MAIN_MANUAL = "MANUAL";
	public static final String	PRT_MAIN_TITLE = "TITLE";
	public static final String	PRT_MAIN_PRESET = "PRESET";
	public static final String	PRT_MAIN_BATCH = "BATCH";
	public static final String	PRT_MAIN_TERMINAL = "TERMINAL";
	public static final String	PRT_MAIN_DATABASE = "DATABASE";

	public static final String  BUT_SET_INUSE = "INUSE";
	public static final String  BUT_SET_TITLE = "TITLE";
	public static final String  BUT_SET_REMOVE = "REMOVE";
	public static final String  BUT_SET_CANUSE = "CANUSE";

	/**
	 * All four per-screen title keys hold the identical string "TITLE".
	 */
	public static final String  PRT_BATCH_TITLE = "TITLE";
	public static final String  PRT_DBS_TITLE = "TITLE";
	public static final String  PRT_MANUAL_TITLE = "TITLE";
	public static final String  PRT_PRESET_TITLE = "TITLE"; 
	 

	// SETTING KEYS //////////////////////////////////////

	public static final String	SET_TITLE = "TITLE";
	public static final String	SET_PRTSETTING = "PRTSETTING";
	public static final String	SET_PRTOTHERSETTING = "PRTOTHERSETTING";
	public static final String	SET_COUNTERSETTING = "COUNTERSETTING";
	public static final String	SET_CHECKSETTING = "CHECKSETTING";
	public static final String	SET_BUTTONSETTING = "BUTTONSETTING";

	public static final String	COUNT_TITLE = "TITLE";
	public static final String	COUNT_CURRENTVALUE = "CURRENTVALUE";
	public static final String	COUNT_VARIATION = "VARIATION";
	public static final String	COUNT_MINIMUM = "MINIMUM";
	public static final String	COUNT_MAXIMUM = "MAXIMUM";
	 
	/**
	 * Button command codes run from 1 to 26 with no gaps, and no member of this group is 0.
	 */
	public static final int IDBW_T_NULL = 1;
	public static final int IDBW_T_BTH = 2;
	public static final int IDBW_T_HISTORY = 3;
	public static final int IDBW_T_DB1 = 4;
	public static final int IDBW_T_FUNC = 5;
	public static final int IDBW_T_DB3 = 6;
	public static final int IDBW_T_OPEN = 7;
	public static final int IDBW_T_DB2 = 8;
	public static final int IDBW_T_BTHON = 9;
	public static final int IDBW_T_SCALE1 = 10;
	public static final int IDBW_T_VIEWTOTAL = 11;
	public static final int IDBW_T_INSLB1 = 12;
	public static final int IDBW_T_INSLB2 = 13;
	public static final int IDBW_T_INSLB3 = 14;
	public static final int IDBW_T_INSLB_PIECE = 15;
	public static final int IDBW_T_EXIT = 16;
	public static final int IDBW_T_ALL_SET = 17;
	public static final int IDBW_T_PRINT_SET = 18;
	public static final int IDBW_T_PRESET = 19;
	public static final int IDBW_T_RESIZE = 20;
	public static final int IDBW_T_MOVE = 21;
	public static final int IDBW_T_STYLE = 22;
	public static final int IDBW_T_DELETE = 23;
	public static final int IDBW_T_SAVE = 24;
	public static final int IDBW_T_PRINT = 25;
	public static final int IDBW_T_ORDERALL = 26;
	 
	/**
	 * Event kinds passed as the second argument of JwButtonEvent.DoButtonEvent: JwBottomPanel
	 * sends BTN_EVENT_ACTION from a button's action listener and BTN_EVENT_STATE_CHANGE from its
	 * item listener.
	 */
	public static final int   BTN_EVENT_ACTION = 0;
	public static final int   BTN_EVENT_STATE_CHANGE = 1;

	/**
	 * These command numbers are not contiguous (2000, 2001, 2019, 2040, 2043), so they cannot be
	 * handled as one range.
	 */
	public static final int WM_COMMAND = 0x0111;
	public static final int IDM_OPEN = 2000;
	public static final int IDM_OPENBATCH = 2001;
	public static final int IDM_PRINT = 2040;
	public static final int IDM_LISTHST = 2019;
	public static final int IDM_BATPRINT = 2043;

	public static final int IDPB_PRINT = 9101;
	/**
	 * Thirteen IDBW_T codes in a fixed order that is not their numeric order, for example
	 * IDBW_T_HISTORY (3) comes before IDBW_T_OPEN (7) and IDBW_T_DB1 (4), so a position in this
	 * array does not equal a code value.
	 */
	public static final int[] BUT_COMMAND = {
	   IDBW_T_HISTORY,
	   IDBW_T_OPEN,
	   IDBW_T_DB1,
	   IDBW_T_DB2,
	   IDBW_T_DB3,
	   IDBW_T_BTH,
	   IDBW_T_BTHON,
	   IDBW_T_SCALE1,
	   IDBW_T_VIEWTOTAL,
	   IDBW_T_INSLB1,
	   IDBW_T_INSLB2,
	   IDBW_T_INSLB3,
	   IDBW_T_INSLB_PIECE,
	};
	 
	/**
	 * The per-database codes rise with the database number: DB1, DB2 and DB3 map to 3001–3003 for
	 * lists and to 2045–2047 for printing.
	 */
	public static final int	IDA_DB1LIST = 3001;
	public static final int	IDA_DB2LIST = 3002;
	public static final int	IDA_DB3LIST = 3003;
	  
	public static final int	IDM_DB1PRINT = 2045;
	public static final int	IDM_DB2PRINT = 2046;
	public static final int	IDM_DB3PRINT = 2047;
	  
	public static final int	DT_PRINTNO = 10;
	public static final int	DT_STATUS = 32;
 }
