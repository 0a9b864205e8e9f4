/*
 * Contract for a cell grid that grows by rows and columns and has a settable size.
 */
package welleLin;

import java.awt.Dimension;

public interface CellAttribute {

    void addColumn();

    void addRow();

    void insertRow(int row);

    Dimension getSize();

    void setSize(Dimension size);
}
