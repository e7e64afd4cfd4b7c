import javax.swing.JFrame;
import javax.swing.SwingUtilities;

  /**
   * Stands in for the applet viewer, since no browser here runs applets:
   * it does the host's part and no more. It creates a frame, adds a new
   * BubApplet, calls init and start and shows the window.
   */
  public class BubAppletViewer
  {
    public static void main( String[] args )
   {
      SwingUtilities.invokeLater( new Runnable()
      {
         public void run()
         {
            JFrame frame = new JFrame( "Bubble Sort" );
            BubApplet applet = new BubApplet();
            frame.add( applet );
            applet.init();
            applet.start();
            // 500 x 330 shows the whole "Press the Sort button ..." line.
            frame.setSize( 500, 330 );
            frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
            frame.setVisible( true );
         }
      } );
   }
  }
