/*
 * Holds a static helper that returns the index of the first combo box item equal to a trimmed
 * string, or -1 if no item matches.
 */
package elreza;

import javax.swing.JComboBox;

public class Common
{
	//////////////////////////////////////////////////////////////////
	//	下拉菜单项查找函数	查找数据 cmb_name 中 Data 的位置
	//						返回对应的位置
	//						失败返回 -1
	//////////////////////////////////////////////////////////////////
	public static final int FindComboData( JComboBox cmb_name,String Data )
	{
		int i,j = cmb_name.getItemCount();
		Data = Data.trim();

		for( i=0; i<j; i++ ) 
		{
			if(((String) cmb_name.getItemAt(i)).equals(Data))
				break;
		}
		if( i == j ) return -1;
		return i;
	}
}
