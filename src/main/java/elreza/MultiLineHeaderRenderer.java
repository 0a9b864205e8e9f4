/*
 * Renders a header cell by reusing this single toggle button: the value, cast to String, becomes
 * its text in an 18-point blue font, and its selected state follows the cell's selection. A
 * non-String value throws ClassCastException.
 */
package elreza;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.table.TableCellRenderer;

class MultiLineHeaderRenderer 
       extends JToggleButton 
       implements TableCellRenderer{
    public MultiLineHeaderRenderer(){
    }
    public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) { 
            setText((String)value); 
	        setFont(new Font("MS PGothic", Font.PLAIN, 18)); 
            setForeground(Color.blue);
            
            if (isSelected) 
                setSelected(true); 
            else 
                setSelected(false); 
            return this; 
    } 

}
