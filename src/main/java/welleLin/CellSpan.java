/*
 * Contract for merging cells into spans and splitting them again; ROW and COLUMN are the fixed
 * values 0 and 1.
 */
package welleLin;

public interface CellSpan{

    static final int ROW = 0;
    
    static final int COLUMN = 1;

	int[] getSpan( int row, int col );

    void setSpan( int[] span, int row, int col );

    boolean isVisible( int row, int col );

    int combine( int[] rows, int[] cols );

    void split( int row, int col );
}
