/*
 * Builds a fixed 800x630 window that loads the preset file whose path comes from g_dll_callmain
 * and shows a Cls_set_preset panel in its centre. Construction runs jbInit, which calls
 * initFileName to create and fill that panel before adding it to the content pane. SwitchPanelFnV
 * later swaps the centre component among three panels. Closing the window writes PRESET_STATUS as
 * 0 and ends the process.
 */
package elreza;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * 供预设部分设定使用的主窗口
 */

public class Cls_frm_main
    extends JFrame
    implements JwButtonEvent {

  int g_cur_panel;
  int g_next_panel;
  int g_cur_select = -1;
  int SelectModel = 1;
  ClsDllCallmain g_dll_callmain;

  Cls_Preset_Call pan_db_preset;
  Cls_set_preset Pan_set_preset;
  Cls_Panel_Fontset Dlg_font_ins;
  String CurrentFile = null;

  JPanel contentPane;
  BorderLayout borderLayout1 = new BorderLayout();

  Border border1;

  /**
   * Any exception from jbInit is printed and swallowed, so the frame is still constructed even if
   * the content pane was only partly built.
   */
  public Cls_frm_main(ClsDllCallmain SclCall) {
    g_dll_callmain = SclCall;
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**Component initialization*/

  private void jbInit() throws Exception {
    CurrentFile = g_dll_callmain.GetFilePath();
    // This must run before the content pane is filled, because initFileName creates the
    // Pan_set_preset instance that is added to the centre below.
    initFileName(CurrentFile);
    contentPane = (JPanel) this.getContentPane();
    border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.
        RAISED, new Color(237, 255, 255), new Color(116, 141, 168)),
                                                 BorderFactory.
                                                 createEmptyBorder(1, 1, 1, 1));
    contentPane.setLayout(borderLayout1);
    this.addWindowListener(new
                           Cls_frm_main_this_windowAdapter(this));

    contentPane.add(Pan_set_preset, java.awt.BorderLayout.CENTER);
    setLocale(Locale.getDefault());
    setSize(new Dimension(800, 630));
    setTitle("短縮コード設定");
    setResizable(false);
  }

  /** 统计头字符串中数据的数量 */
  public int TotalNum(String str) {
    // StringTokenizer skips empty fields, so "a||b|" counts 2, not 4; a record containing empty
    // fields can therefore fail the 40-field check in initFileName.
    StringTokenizer st = new StringTokenizer(str, "|");
    return st.countTokens(); // 返回 String 对象中剩余标记的数目。
  }

  /** 读取预设信息文件 */
  public void initFileName(String FileName) {
    // The open file is closed and a new Cls_set_preset replaces the old one before loading, so no
    // button data from an earlier file carries over.
    g_dll_callmain.CloseFileFnv();
    Pan_set_preset = null;
    Pan_set_preset = new Cls_set_preset(this, g_dll_callmain);
    /** 设置当前文件名 */
    this.Pan_set_preset.FileName = FileName;
    /** 读取按钮定义信息 */
    String temp;
    int dataitem = g_dll_callmain.GetBtnSetNum(FileName);
    /** 如果有按钮设定数据 */
    if (dataitem > 0) {
      // Records are read by index 0 to dataitem-1. A null record is skipped without logging, while
      // a non-null record with any field count other than 40 stops the whole program.
      for (int i = 0; i < dataitem; i++) {
        temp = g_dll_callmain.LoadOneBtnPreSet(FileName, i);
        if (temp != null) {

          /** 如果读取来的数据格式正确，就载入显示。*/
          if (TotalNum(temp) == 40) {
            this.Pan_set_preset.SetPresetBtn(temp);
            this.Pan_set_preset.UpdateButtonStatusFnV();
          }
          /** 如果格式不对，就退出运行，并记录错误信息。*/
          else {
            g_dll_callmain.WriteErrLogFile(FileName, "FMT_STR_ERR");
            System.exit(0);
          }
        }
      }
    }
    /** 如果没有按钮设定数据，就载入预设基本格式 */
    else if (dataitem == 0) {
      g_dll_callmain.LoadPreSetBaseFmt(FileName);

    }
    /** 否则退出运行，并记录错误信息。*/
    else {
      g_dll_callmain.WriteErrLogFile(FileName, "FMT_EXS_ERR");
      System.exit(0);
    }
  }

  public void SwitchPanelFnV(int cur_panel, int next_panel) {
    g_cur_panel = cur_panel;
    g_next_panel = next_panel;

    // From the style panel, next_panel decides which panel returns. From the DB preset or the
    // preset panel, the font panel is always shown and next_panel is ignored.
    switch (g_cur_panel) {
      case Define.PANEL_STYLE_SET:
        if (g_next_panel == Define.PANEL_DB_PRESET) {
          getContentPane().remove(Dlg_font_ins);
          getContentPane().add(pan_db_preset, java.awt.BorderLayout.CENTER);
        }
        else if (g_next_panel == Define.PANEL_PRE_SET) {
          getContentPane().remove(Dlg_font_ins);
          getContentPane().add(Pan_set_preset, java.awt.BorderLayout.CENTER);
        }

        break;

      case Define.PANEL_DB_PRESET:
        getContentPane().remove(pan_db_preset);
        getContentPane().add(Dlg_font_ins, java.awt.BorderLayout.CENTER);
        break;

      case Define.PANEL_PRE_SET:
        getContentPane().remove(Pan_set_preset);
        getContentPane().add(Dlg_font_ins, java.awt.BorderLayout.CENTER);
        break;

    }

    this.show();
    this.repaint();
  }

  /**
   * 画面关闭时的处理 1。将preset开机设定改为0；
   */
  void this_windowClosing(WindowEvent e) {
    // The status is written before System.exit because nothing after exit runs.
    g_dll_callmain.WriteIniFile("SYSTEM DATA", "PRESET_STATUS", "0");
    System.exit(0);
  }

  public void DoButtonEvent(int event_id, int event_mod) {
  }
}
