/*
 * Per-cell text, plus call codes stored per cell and per CallID.
 */
package welleLin;

public interface CellText {

    String getText(int row, int col);

    void setText(String text, int row, int col);

    String getCallCode(int row,int col,int CallID);

    void setCallCode(String CallCode,int row,int col,int CallID);
}
