import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

  /**
   * This class is the worker class for the GUI animation. 
   * It is the class that matters the most for purposes of analyzing 
   * and understanding the animation algorithm. 
   * This class creates cubes and moves them 
   * based on their x and y coordinates.
   * The label displays the messages to the user and the thread
   * runs the animation.
   */
 public class GraphicsPanel extends JPanel implements Runnable
 {
   private Cube[] cubes;
   private int innerLoop;
   /**
    * Index of the last unsorted position: 9 for ten cubes, lowered by one after each pass.
    */
   private int processed = 9;
   private int index;
   private int StartX;
   private int StartY;
   private int smallestIndex = 0;
   private Message message;
   private JTextArea label;
   private Thread thread;
   /**
    * Set by kill and checked throughout Swap, which throws InterruptedException to unwind run.
    */
   private volatile boolean interrupt;

   public GraphicsPanel( JTextArea l )
   {
      // The cubes are painted, not added as components, so their positions come only from their
      // own x and y.
      setLayout( null );
      setBorder( BorderFactory.createEtchedBorder() );
      setBackground( Color.lightGray );

      label = l;
      message = new Message();
      CreateCubes();
   }

   public void paintComponent( Graphics g )
   {
      super.paintComponent( g );
      draw( g );
   }

   public void draw( Graphics g )
   {
      for ( int i = 0; i < cubes.length; i++ )
         cubes[i].draw( g );
   }

   public void CreateCubes()
   {
      Random rg = new Random();
      // The ten cubes sit at y 60 with x from 40 to 40 + 9 * 31 = 319.
      int xOffset = 40, yOffset = 60;
      cubes = new Cube[10];

      for ( int i = 0; i < cubes.length; i++ )
      {
         // Values run from 0 to 99 and may repeat; equal neighbours are never swapped because the
         // comparison is a strict greater-than.
         int r = rg.nextInt( 100 );
         Cube cube = new Cube( Integer.toString( r ), xOffset, yOffset );
         cubes[i] = cube;
         xOffset += 31;
      }
      innerLoop = 1;
      index = 0;
      interrupt = false;
      label.setText(message.firstFindMessage());
   }

   /**
    * Gives the existing cubes new random values and moves them back
    * to their starting positions and colors.
   */
   public synchronized void ResetCubes()
   {
      // The same Cube objects are reused; setText comes before setBeginColor because the image is
      // rendered from the label.
      Random rg = new Random();
      int xOffset = 40, yOffset = 60;
      for ( int i = 0; i < cubes.length; i++ )
      {
         int r = rg.nextInt( 100 );
         cubes[i].setText(Integer.toString( r ) );
         cubes[i].setX(xOffset);
         cubes[i].setY(yOffset);
         cubes[i].setBeginColor();
         xOffset += 31;
      }
      innerLoop = 1;
      index = 0;
      // processed must be restored here, since CreateCubes relies on the field's initial value of
      // 9.
      processed = 9;
      label.setText(message.firstFindMessage());
   }
   /** 
      * This method does all of the actual swapping of the cubes and all of the coordinates,
      * colors, timing, and painting. To make more sense, please study the greater 
      * picture first.
      * x1, y1 hold the position of the first cube being compared and
      * x0, y0 the position of the second.
      */
    public void Swap() throws InterruptedException
    {
      // abort when the animation has been killed
      if ( interrupt )
          throw new InterruptedException(); 
      // Swap compares cubes[innerLoop - 1] with cubes[innerLoop], so innerLoop must stay between 1
      // and processed.
      int x1 = cubes[innerLoop].getX();
      int y1 = cubes[innerLoop].getY();
      int x0 = cubes[innerLoop-1].getX();
      int y0 = cubes[innerLoop-1].getY();
      
      cubes[innerLoop].setFindColor();
      cubes[innerLoop-1].setFindColor();
      draw(getGraphics());   
      
      // Sleeping until a deadline counts the drawing time; Math.max keeps the argument from going
      // negative, which Thread.sleep rejects.
      long time1 = System.currentTimeMillis();
      long interval1 = 800;      
      try
      {
            time1 += interval1; //update the starting time by our interval
            Thread.sleep( Math.max(0, time1-System.currentTimeMillis() ) );
      }
      catch( InterruptedException e ) {}
       
      if ( cubes[innerLoop-1].getValue() > cubes[innerLoop].getValue() )
        {
          long time = System.currentTimeMillis(); //starting time of the movement
          long interval = 12;
          // The right cube rises 40 pixels while the left one sinks 40; then both move 31 pixels
          // sideways and back vertically, 41 + 32 + 41 = 114 frames at 12 ms each.
          for ( int i = 0; i <= 40; i++ ) //draw a new Y and X for the cubes in motion
          {
              if (interrupt)
                throw new InterruptedException();
            cubes[ innerLoop ].setY(  y1 - i );
            cubes[ innerLoop - 1 ].setY( y0 + i );
            draw( getGraphics() );
            
            try
            {
               // time keeps accumulating across all three phases, so a late frame is caught up by
               // a shorter sleep.
               time += interval;
               Thread.sleep( Math.max(0, time-System.currentTimeMillis() ) );            
            }
            catch( InterruptedException e )
            {
               break;
            }
         }
          
         for ( int i = 0; i <= 31; i++ )
         {
              if (interrupt)
                  throw new InterruptedException();

            cubes[ innerLoop ].setX( x1 - i );
            cubes[ innerLoop - 1 ].setX( x0 + i );

            draw( getGraphics() );

            try
            {
               time += interval;
               Thread.sleep( Math.max(0, time-System.currentTimeMillis() ) );
            }
            catch( InterruptedException e )
            {
               break;
            }
         }

            if (interrupt) 
                throw new InterruptedException();

         // The y values changed by 40 during the first phase, so they are read again before moving
         // back.
         y1 = cubes[ innerLoop ].getY();
         y0 = cubes[ innerLoop - 1 ].getY();
         for ( int i = 0; i <= 40; i++ )
         {
            cubes[ innerLoop ].setY( y1 + i );
            cubes[ innerLoop - 1 ].setY( y0 - i );
            draw( getGraphics() );
            try
            {
               time += interval;
               Thread.sleep( Math.max(0, time-System.currentTimeMillis() ) );
            }
            catch( InterruptedException e )
            {
               break;
            }
         }
          
         if (interrupt)
             throw new InterruptedException();

         // Swapping the array entries keeps cubes[k] matching the k-th position on screen.
         if( cubes[ innerLoop - 1 ].getValue() >
                      cubes[ innerLoop ].getValue() )
         {
            Cube temp = cubes[ innerLoop - 1 ];
            cubes[ innerLoop - 1 ] = cubes[ innerLoop ];
            cubes[ innerLoop ] = temp;
            
         }
        cubes[innerLoop].setBeginColor();
        cubes[innerLoop-1].setBeginColor();
        draw(getGraphics());
        }
        else
        {
            if (interrupt) 
                throw new InterruptedException();
            
            cubes[innerLoop].setBeginColor();
            cubes[innerLoop-1].setBeginColor();
            draw(getGraphics());
        }   
      
        if (interrupt) 
            throw new InterruptedException();

        // After the comparison at processed, the next pass starts again at the first pair.
        if (innerLoop < processed)
          innerLoop++;
        else
          innerLoop = 1;
    }

   /**
    *     Thread that runs the same bubble sort animation as the panel's
    *     run method on the given panel.
    */
    public static class Swapper extends Thread
    {
        private final GraphicsPanel panel;
        
        public Swapper(GraphicsPanel panel)
        {this.panel = panel;}
        
        public void run()
        {
            try
            {
                int j = 0;
                for (int i = panel.cubes.length - 1; i >= 1; i--)
                {
                    for (j = 1; j <= i; j++)
                        panel.Swap();

                    panel.cubes[j-1].setDisabledColor();
                    panel.processed--;
                }
                panel.cubes[0].setDisabledColor();
                panel.label.setText(panel.message.finishedMessage());
                panel.draw(panel.getGraphics());
            }
            catch (Throwable t)
            {
                // run cannot declare checked exceptions, so InterruptedException is rethrown
                // unchecked and a kill ends this thread with an uncaught exception.
                throw sneakyThrow(t);
            }
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
            // The cast is erased and never checked, so the original Throwable is thrown unchanged.
            throw (T) thrown;
        }
    }

    public synchronized void start()
    {
        if (thread == null)
        {
           interrupt = false;
           thread = new Thread(this);
           thread.start();
        }
        else
        {
            // kill stops and joins the old thread, so it has left run before a new one starts.
            kill();
            interrupt = false;
            thread = new Thread(this);
            thread.start();
        }

    }

   public void stop()
   { 
      thread = null;
   }

   public synchronized void kill()
   {
      interrupt = true;
      // The thread is woken from its sleep and joined, so it moves no cube after kill returns.
      if ( thread != null )
      {
         thread.interrupt();
         try
         {
            thread.join();
         }
         catch( InterruptedException e ) {}
      }
   }

   public void run()
   {
      try
      {
         int j = 0;
         for ( int i = cubes.length - 1; i >= 1; i-- )
         {
            for ( j = 1; j <= i; j++ )
               Swap(); //use swap method here
            // After the inner loop j equals i + 1, so cubes[j - 1] is cubes[i], the largest value
            // of this pass and now in its final place.
            cubes[j-1].setDisabledColor();
            processed--;
         }
         // After the last pass with i = 1, cubes[0] is also in its final place.
         cubes[0].setDisabledColor();
         label.setText(message.finishedMessage());
         draw( getGraphics() );
      }
      catch ( InterruptedException e )
      {}
   }
   
   public void Reset()
   {
      ResetCubes();
      // The cube images changed without being drawn, so the panel has to be repainted.
      repaint();
   }
 }
