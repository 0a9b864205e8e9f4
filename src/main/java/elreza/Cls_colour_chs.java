/*
 * Shows a dialog of sixteen colour swatch buttons for picking either the text colour or the
 * background colour held in the owner frame's Dlg_font_ins. The top label is a live preview that
 * starts with the current font and back colours from Dlg_font_ins. Each swatch click copies that
 * swatch's own background into the label's foreground or background, and isForeground decides
 * which. Nothing outside the dialog changes until the OK button (btn_open) writes the preview
 * colour back, updates the font dialog's sample label, repaints the frame and closes; the exit
 * button closes without writing. Captions come from g_dll_callmain.GetResIniFile, and every button
 * forwards its clicks through a small adapter class to the matching handler here.
 */
package elreza;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Uses absolute positioning: the swatches form a 4 by 4 grid of 140 by 86 buttons at x 0, 140,
 * 280, 420 and y 48, 135, 223, 311, under a header row holding the preview label and the two
 * action buttons.
 */
public class Cls_colour_chs extends JDialog {
    JButton jB_Yellow = new JButton();
    /**
     * Raised etched border with a 1-pixel inner gap, shared by the label and every button; it
     * stays null until jbInit builds it.
     */
    Border border1;
    /**
     * Preview label whose foreground and background hold the working choice; btn_open reads the
     * result from this label, not from a separate field.
     */
    JLabel lab_top = new JLabel();
    JButton jB_Orange = new JButton();
    JButton jB_Blue = new JButton();
    JButton jB_Skyblue = new JButton();
    JButton jB_Navblue = new JButton();
    JButton jB_Lightgreen = new JButton();
    JButton jB_Pink = new JButton();
    JButton jB_Royalblue = new JButton();
    JButton jB_Lightblue = new JButton();
    JButton jB_Green = new JButton();
    JButton jB_Red = new JButton();
    JButton jB_Sandybrown = new JButton();
    JButton jB_Silver = new JButton();
    JButton jB_White = new JButton();
    JButton jB_GRAY = new JButton();
    JButton jB_Black = new JButton();
    /**
     * Supplies localized captions through GetResIniFile by section and key, plus the prt_font and
     * Bottom_font used here; it must be set before jbInit runs.
     */
    ClsDllCallmain g_dll_callmain;
    /**
     * True when this dialog edits the text colour, false when it edits the background; it is set
     * once in the constructor and checked by every swatch handler and by btn_open.
     */
    boolean isForeground;
    /**
     * These black and white defaults are replaced in jbInit by the colours in frame.Dlg_font_ins;
     * they remain only if jbInit fails before those assignments.
     */
    Color CurrentFontColor = new Color(0, 0, 0);
    Color CurrentBackColor = new Color(255, 255, 255);
    /**
     * Owner frame; its Dlg_font_ins is both where the starting colours come from and where
     * btn_open stores the result.
     */
    Cls_frm_main frame;
    /**
     * Header buttons: btn_exit discards the choice and btn_open commits it; each shows an icon
     * with its text centred over it.
     */
    JwToggleButton btn_exit = new JwToggleButton();
    JwToggleButton btn_open = new JwToggleButton();
    //constructor
    public Cls_colour_chs(Cls_frm_main frame, String title,
                          boolean modal, boolean isForeground,
                          ClsDllCallmain SclCall) {
        // The fields are assigned before jbInit because jbInit reads frame.Dlg_font_ins and
        // g_dll_callmain; in the reverse order it would hit null references.
        super(frame, title, modal);
        this.isForeground = isForeground;
        this.frame = frame;
        g_dll_callmain = SclCall;
        // Any exception from building the UI is only printed, so pack is skipped and the dialog
        // may be left partly built.
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With a null layout, each setBounds call alone fixes a component's position and size, so
     * moving a swatch means editing its Rectangle.
     */
    private void jbInit() throws Exception {
        // Starting from the font dialog's present colours means the preview shows the current
        // choice before any click.
        CurrentFontColor = frame.Dlg_font_ins.g_font_color;
        CurrentBackColor = frame.Dlg_font_ins.g_back_color;

        border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED, new Color(237, 255, 255), new Color(116, 141, 168)), BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jB_Yellow.setBackground(Color.yellow);
        lab_top.setHorizontalAlignment(SwingConstants.CENTER);
        lab_top.setIcon(null);
        // The header text comes from the FONT_COLOR section, and each swatch below looks up its
        // own key in the same section.
        String str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "TEXT");
        lab_top.setText(str_temp);
        lab_top.setFont(g_dll_callmain.prt_font);
        lab_top.setForeground(CurrentFontColor);
        lab_top.setBackground(CurrentBackColor);
        lab_top.setAlignmentX((float) 0.0);
        lab_top.setBorder(border1);
        lab_top.setDoubleBuffered(false);
        // A JLabel paints its background only when opaque, so without this, background-mode picks
        // would not show in the preview.
        lab_top.setOpaque(true);
        lab_top.setDisplayedMnemonic('0');
        // The header label spans x 1 to 396 and y 0 to 49, and the swatch grid starts at y 48
        // directly beneath it.
        lab_top.setBounds(new Rectangle(1, 0, 395, 49));
        jB_Yellow.setBounds(new Rectangle(0, 48, 140, 86));
        jB_Yellow.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "YELLOW");
        jB_Yellow.setText(str_temp);
        jB_Yellow.setFont(g_dll_callmain.Bottom_font);
        jB_Yellow.addActionListener(new Cls_colour_chs_jB_Yellow_actionAdapter(this));
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(new Color(217, 225, 249));
        setForeground(Color.black);
        // Every swatch follows this pattern: a background colour, which is also the colour it
        // applies when clicked, then a grid cell, the shared border, a localized caption, the
        // bottom font and a forwarding adapter.
        jB_Orange.setBackground(new Color(255, 170, 51));
        jB_Orange.setBounds(new Rectangle(140, 48, 140, 86));
        jB_Orange.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "ORANGE");
        jB_Orange.setText(str_temp);
        jB_Orange.setFont(g_dll_callmain.Bottom_font);
        jB_Orange.addActionListener(new Cls_colour_chs_jB_Orange_actionAdapter(this));
        jB_Blue.setBackground(Color.blue);
        jB_Blue.setBounds(new Rectangle(280, 48, 140, 86));
        jB_Blue.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "BLUE");
        jB_Blue.setText(str_temp);
        jB_Blue.setFont(g_dll_callmain.Bottom_font);
        jB_Blue.addActionListener(new Cls_colour_chs_jB_Blue_actionAdapter(this));
        jB_Skyblue.setBackground(new Color(170, 170, 255));
        jB_Skyblue.setBounds(new Rectangle(420, 48, 140, 86));
        jB_Skyblue.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "SKYBLUE");
        jB_Skyblue.setText(str_temp);
        jB_Skyblue.setFont(g_dll_callmain.Bottom_font);
        jB_Skyblue.addActionListener(new Cls_colour_chs_jB_Skyblue_actionAdapter(this));
        jB_Navblue.setBackground(new Color(0, 0, 153));
        jB_Navblue.setBounds(new Rectangle(0, 135, 140, 86));
        jB_Navblue.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "NAVBLUE");
        jB_Navblue.setText(str_temp);
        jB_Navblue.setFont(g_dll_callmain.Bottom_font);
        jB_Navblue.addActionListener(new Cls_colour_chs_jB_Navblue_actionAdapter(this));
        jB_Lightgreen.setBackground(new Color(102, 204, 102));
        jB_Lightgreen.setBounds(new Rectangle(140, 135, 140, 86));
        jB_Lightgreen.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "LIGHTGREEN");
        jB_Lightgreen.setText(str_temp);
        jB_Lightgreen.setFont(g_dll_callmain.Bottom_font);
        jB_Lightgreen.addActionListener(new Cls_colour_chs_jB_Lightgreen_actionAdapter(this));
        jB_Pink.setBackground(new Color(255, 170, 170));
        jB_Pink.setBounds(new Rectangle(280, 135, 140, 86));
        jB_Pink.setBorder(border1);
        jB_Pink.setToolTipText("");
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "PINK");
        jB_Pink.setText(str_temp);
        jB_Pink.setFont(g_dll_callmain.Bottom_font);
        jB_Pink.addActionListener(new Cls_colour_chs_jB_Pink_actionAdapter(this));
        jB_Royalblue.setBackground(new Color(170, 238, 255));
        jB_Royalblue.setBounds(new Rectangle(420, 135, 140, 86));
        jB_Royalblue.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "ROYALBULE");
        jB_Royalblue.setText(str_temp);
        jB_Royalblue.setFont(g_dll_callmain.Bottom_font);
        jB_Royalblue.addActionListener(new Cls_colour_chs_jB_Royalblue_actionAdapter(this));
        jB_Lightblue.setBackground(new Color(0, 170, 255));
        jB_Lightblue.setBounds(new Rectangle(0, 223, 140, 86));
        jB_Lightblue.setBorder(border1);
        jB_Lightblue.setActionCommand("jButton1");
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "LIGHTBLUE");
        jB_Lightblue.setText(str_temp);
        jB_Lightblue.setFont(g_dll_callmain.Bottom_font);
        jB_Lightblue.addActionListener(new Cls_colour_chs_jB_Lightblue_actionAdapter(this));
        // Green sits at x 280, while Red, set up next, sits at x 140, so the third row reads
        // Lightblue, Red, Green, Sandybrown on screen.
        jB_Green.setBackground(new Color(0, 170, 0));
        jB_Green.setBounds(new Rectangle(280, 223, 140, 86));
        jB_Green.setBorder(border1);
        jB_Green.setActionCommand("jButton2");
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "GREEN");
        jB_Green.setText(str_temp);
        jB_Green.setFont(g_dll_callmain.Bottom_font);
        jB_Green.addActionListener(new Cls_colour_chs_jB_Green_actionAdapter(this));
        jB_Red.setBackground(Color.red);
        jB_Red.setBounds(new Rectangle(140, 223, 140, 86));
        jB_Red.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "RED");
        jB_Red.setText(str_temp);
        jB_Red.setFont(g_dll_callmain.Bottom_font);
        jB_Red.addActionListener(new Cls_colour_chs_jB_Red_actionAdapter(this));
        jB_Sandybrown.setBackground(new Color(255, 187, 68));
        jB_Sandybrown.setBounds(new Rectangle(420, 223, 140, 86));
        jB_Sandybrown.setBorder(border1);
        jB_Sandybrown.setContentAreaFilled(true);
        jB_Sandybrown.setFocusPainted(true);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "SANDYBROWN");
        jB_Sandybrown.setText(str_temp);
        jB_Sandybrown.setFont(g_dll_callmain.Bottom_font);
        jB_Sandybrown.addActionListener(new Cls_colour_chs_jB_Sandybrown_actionAdapter(this));
        // The bottom row runs White (x 0), Silver (x 140), GRAY (x 280) and Black (x 420), which
        // is not the order of the code.
        jB_Silver.setBackground(new Color(238, 238, 238));
        jB_Silver.setBounds(new Rectangle(140, 311, 140, 86));
        jB_Silver.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "SILVER");
        jB_Silver.setText(str_temp);
        jB_Silver.setFont(g_dll_callmain.Bottom_font);
        jB_Silver.addActionListener(new Cls_colour_chs_jB_Silver_actionAdapter(this));
        jB_White.setBackground(Color.white);
        jB_White.setBounds(new Rectangle(0, 311, 140, 86));
        jB_White.setBorder(border1);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "WHITE");
        jB_White.setText(str_temp);
        jB_White.setFont(g_dll_callmain.Bottom_font);
        jB_White.addActionListener(new Cls_colour_chs_jB_White_actionAdapter(this));
        jB_GRAY.setBackground(new Color(170, 170, 170));
        jB_GRAY.setBounds(new Rectangle(280, 311, 140, 86));
        jB_GRAY.setBorder(border1);
        jB_GRAY.setOpaque(true);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "GRAY");
        jB_GRAY.setText(str_temp);
        jB_GRAY.setFont(g_dll_callmain.Bottom_font);
        jB_GRAY.addActionListener(new Cls_colour_chs_jB_GRAY_actionAdapter(this));
        jB_Black.setBackground(Color.black);
        jB_Black.setBounds(new Rectangle(420, 311, 140, 86));
        // White text keeps the caption readable on the black swatch; no other swatch sets a
        // foreground.
        jB_Black.setForeground(Color.white);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR", "BLACK");
        jB_Black.setBorder(border1);
        jB_Black.setText(str_temp);
        jB_Black.setFont(g_dll_callmain.Bottom_font);
        jB_Black.addActionListener(new Cls_colour_chs_jB_Black_actionAdapter(this));
        // These header captions come from PRESET_STYLE_SET; GetIniContent can later replace them
        // with FONT_COLOR_SET entries.
        str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "EXIT");
        btn_exit.setText(str_temp);
        str_temp = g_dll_callmain.GetResIniFile("PRESET_STYLE_SET", "OK");
        btn_open.setText(str_temp);
        btn_open.setFont(g_dll_callmain.Bottom_font);
        btn_exit.setFont(g_dll_callmain.Bottom_font);
        // Exit sits at the far right (x 475) with OK just to its left (x 394), both 48 high to fit
        // the header row.
        btn_exit.setBounds(new Rectangle(475, 0, 85, 48));
        btn_exit.addActionListener(new Cls_colour_chs_btn_exit_actionAdapter(this));
        // With no painted border and no filled content area, only the icon and the centred text
        // show, and the pressed icon gives click feedback.
        btn_exit.setBorderPainted(false);
        btn_exit.setBorder(border1);
        btn_exit.setContentAreaFilled(false);
        btn_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        // The exit icons resolve relative to Cls_Panel_Fontset's class, while the OK icons below
        // resolve relative to this class, so each image must sit in a toolbtn folder in the
        // package of the class that loads it.
        btn_exit.setIcon(new ImageIcon(Cls_Panel_Fontset.class.getResource("toolbtn/exit.png")));
        btn_exit.setPressedIcon(new ImageIcon(Cls_Panel_Fontset.class.getResource("toolbtn/Exit_down.png")));
        btn_open.setBounds(new Rectangle(394, 0, 85, 48));
        btn_open.addActionListener(new Cls_colour_chs_btn_open_actionAdapter(this));
        btn_open.setBorderPainted(false);
        btn_open.setBorder(border1);
        btn_open.setContentAreaFilled(false);
        btn_open.setHorizontalTextPosition(SwingConstants.CENTER);
        btn_open.setIcon(new ImageIcon(this.getClass().getResource("toolbtn/open.png")));
        btn_open.setPressedIcon(new ImageIcon(this.getClass().getResource("toolbtn/Open_down.png")));
        // Where bounds meet in a null layout, components added earlier are drawn over later ones,
        // so this add order decides which one shows.
        getContentPane().add(lab_top, null);
        getContentPane().add(btn_exit, null);
        getContentPane().add(btn_open, null);
        getContentPane().add(jB_Lightgreen, null);
        getContentPane().add(jB_Yellow, null);
        getContentPane().add(jB_Orange, null);
        getContentPane().add(jB_Blue, null);
        getContentPane().add(jB_Skyblue, null);
        getContentPane().add(jB_Royalblue, null);
        getContentPane().add(jB_Pink, null);
        getContentPane().add(jB_Navblue, null);
        getContentPane().add(jB_Lightblue, null);
        getContentPane().add(jB_Red, null);
        getContentPane().add(jB_Green, null);
        getContentPane().add(jB_Sandybrown, null);
        getContentPane().add(jB_Black, null);
        getContentPane().add(jB_GRAY, null);
        getContentPane().add(jB_Silver, null);
        getContentPane().add(jB_White, null);
    }

    //get language from inifile

    void GetIniContent() {
        String str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR_SET",
                "OK");
        btn_open.setText(str_temp);
        str_temp = g_dll_callmain.GetResIniFile("FONT_COLOR_SET",
                "EXIT");
        btn_exit.setText(str_temp);
    }

    /**
     * Swatch handler: applies this button's own background to the preview, as the text colour when
     * isForeground is true and otherwise as the label background. For example, in background mode
     * a Yellow click sets the preview background to Color.yellow (255, 255, 0) and leaves the text
     * colour as loaded. Only lab_top changes, so clicks can repeat and the last one wins until OK
     * or exit.
     */
    void jB_Yellow_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Yellow.getBackground());
        else
            lab_top.setBackground(jB_Yellow.getBackground());
    }

    /**
     * Applies (255, 170, 51), the button background set in jbInit.
     */
    void jB_Orange_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Orange.getBackground());
        else
            lab_top.setBackground(jB_Orange.getBackground());
    }

    /**
     * Applies Color.blue, (0, 0, 255).
     */
    void jB_Blue_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Blue.getBackground());
        else
            lab_top.setBackground(jB_Blue.getBackground());
    }

    /**
     * Applies (170, 170, 255).
     */
    void jB_Skyblue_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Skyblue.getBackground());
        else
            lab_top.setBackground(jB_Skyblue.getBackground());
    }

    /**
     * Applies (0, 0, 153).
     */
    void jB_Navblue_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Navblue.getBackground());
        else
            lab_top.setBackground(jB_Navblue.getBackground());
    }

    /**
     * Applies (102, 204, 102).
     */
    void jB_Lightgreen_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Lightgreen.getBackground());
        else
            lab_top.setBackground(jB_Lightgreen.getBackground());
    }

    /**
     * Applies (255, 170, 170).
     */
    void jB_Pink_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Pink.getBackground());
        else
            lab_top.setBackground(jB_Pink.getBackground());
    }

    /**
     * Applies (170, 238, 255), the value given to this button's background in jbInit.
     */
    void jB_Royalblue_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Royalblue.getBackground());
        else
            lab_top.setBackground(jB_Royalblue.getBackground());
    }

    /**
     * Applies (0, 170, 255).
     */
    void jB_Lightblue_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Lightblue.getBackground());
        else
            lab_top.setBackground(jB_Lightblue.getBackground());
    }

    /**
     * Applies Color.red, (255, 0, 0).
     */
    void jB_Red_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Red.getBackground());
        else
            lab_top.setBackground(jB_Red.getBackground());
    }

    /**
     * Applies (0, 170, 0).
     */
    void jB_Green_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Green.getBackground());
        else
            lab_top.setBackground(jB_Green.getBackground());
    }

    /**
     * Applies (255, 187, 68).
     */
    void jB_Sandybrown_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Sandybrown.getBackground());
        else
            lab_top.setBackground(jB_Sandybrown.getBackground());
    }

    /**
     * Applies Color.white; in foreground mode, if the preview background is also white, the
     * preview text becomes invisible until another colour is picked.
     */
    void jB_White_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_White.getBackground());
        else
            lab_top.setBackground(jB_White.getBackground());
    }

    /**
     * Applies (238, 238, 238).
     */
    void jB_Silver_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Silver.getBackground());
        else
            lab_top.setBackground(jB_Silver.getBackground());
    }

    /**
     * Applies (170, 170, 170).
     */
    void jB_GRAY_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_GRAY.getBackground());
        else
            lab_top.setBackground(jB_GRAY.getBackground());
    }

    /**
     * Applies Color.black, taken from the button's background and not from its white caption
     * colour.
     */
    void jB_Black_actionPerformed(ActionEvent e) {
        if (isForeground)
            lab_top.setForeground(jB_Black.getBackground());
        else
            lab_top.setBackground(jB_Black.getBackground());
    }

    /**
     * Closes without writing anything back; the preview colours are dropped because swatch clicks
     * changed only lab_top.
     */
    void btn_exit_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    /**
     * Commits only the colour this dialog edits, the text colour in foreground mode and the
     * background otherwise, so the other colour shown in the preview is not written. The stored
     * field and Dlg_font_ins.lab_sample are both updated so the font dialog's sample matches, then
     * the frame is repainted and this dialog is disposed.
     */
    void btn_open_actionPerformed(ActionEvent e) {
        if (isForeground) {
            frame.Dlg_font_ins.g_font_color = lab_top.getForeground();
            frame.Dlg_font_ins.lab_sample.setForeground(frame.Dlg_font_ins.g_font_color);
            frame.repaint();
        } else {
            frame.Dlg_font_ins.g_back_color = lab_top.getBackground();
            frame.Dlg_font_ins.lab_sample.setBackground(frame.Dlg_font_ins.g_back_color);
            frame.repaint();
        }
        this.dispose();
    }
}
