/*
 * The callback JwBottomPanel calls with a button's event id and its event kind.
 */
package elreza;

public interface JwButtonEvent
{
   void DoButtonEvent( int type,int iState ); 
}
