/*
 * Tests the bubble-sort applet end to end. Each test launches it through BubAppletViewer.main,
 * reaches the private buttons, text area and cube array by reflection, and clicks on the event
 * thread with invokeAndWait so that the state has settled before any assertion. The sort animates
 * on its own thread, so the tests poll the text area or the cube positions until a deadline.
 * tearDown disposes every frame, so the next startApplet finds only its own window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

  /**
   * Runs each job as a user does: the applet started by its host, its own
   * buttons pressed and its own text area read. The cubes are read through
   * GraphicsPanel's cubes field, since nothing public lists them.
   */
  public class BubAppletTest
  {
     /**
      * Both texts come from Message itself, so the tests compare against whatever Message returns
      * rather than against copied strings.
      */
     private static final String PROMPT = new Message().firstFindMessage();
     private static final String SORTED = new Message().finishedMessage();

     private BubApplet applet;
     private JButton sort, reset;
     private JTextArea text;

   @After
   public void tearDown() throws Exception
   {
      // Runs on the event thread. Disposed frames stop being displayable, which is what
      // startApplet filters on.
      SwingUtilities.invokeAndWait( () -> {
         for ( Frame f : Frame.getFrames() )
            f.dispose();
      } );
   }

   @Test
   public void startShowsTenCubesAndThePrompt() throws Exception
   {
      startApplet();
      assertEquals( "Sort", sort.getText().trim() );
      assertEquals( "Reset", reset.getText().trim() );
      assertEquals( PROMPT, text.getText() );
      Cube[] cubes = cubes();
      assertAtStartPlaces( cubes );
      for ( Cube c : cubes )
         assertTrue( c.getValue() >= 0 && c.getValue() < 100 );
   }

   @Test
   public void sortEndsWithTheCubesAscending() throws Exception
   {
      startApplet();
      // The sorted values are taken before the click, so the final check proves the sort only
      // rearranged the same ten values.
      int[] values = sortedValues( cubes() );
      click( sort );
      assertEquals( new Message().findMessage(), text.getText() );
      assertFalse( sort.isEnabled() );
      waitForSorted( text );
      assertAscendingAtStartPlaces( cubes() );
      assertTrue( Arrays.equals( values, sortedValues( cubes() ) ) );
   }

   @Test
   public void resetStopsTheSortAndDealsNewCubes() throws Exception
   {
      startApplet();
      click( reset ); // harmless before any Sort
      assertTrue( sort.isEnabled() );
      assertEquals( PROMPT, text.getText() );
      assertAtStartPlaces( cubes() );

      click( sort );
      // Gives the sort thread time to begin before Reset interrupts it.
      Thread.sleep( 100 );
      click( reset );
      assertTrue( sort.isEnabled() );
      assertEquals( PROMPT, text.getText() );
      Cube[] cubes = cubes();
      int[] values = values( cubes );
      assertAtStartPlaces( cubes );
      Thread.sleep( 1500 ); // past the 800 ms pause of the first comparison
      assertAtStartPlaces( cubes() );
      assertTrue( Arrays.equals( values, values( cubes() ) ) );

      // Reset while two cubes move back down: the animation stops before the cubes are dealt.
      click( sort );
      waitForTheLastPhaseOfASwap();
      click( reset );
      // Checks about 600 ms in steps of 10 ms. If the swap animation kept running after Reset, a
      // cube would leave y 60 or its slot's x and fail the check.
      for ( int k = 0; k < 60; k++, Thread.sleep( 10 ) )
         assertAtStartPlaces( cubes() );

      // Reset and Sort again while the old thread sleeps: only one animation may run.
      click( sort );
      // Reset and Sort follow within one event-thread turn each, while the first thread still
      // sleeps. Two running animations would leave the cubes out of order or off their places.
      Thread.sleep( 100 );
      click( reset );
      click( sort );
      waitForSorted( text );
      assertAscendingAtStartPlaces( cubes() );
   }

   @Test
   public void swapperSortsAGivenPanel() throws Exception
   {
      JTextArea area = new JTextArea();
      GraphicsPanel[] panel = new GraphicsPanel[1];
      SwingUtilities.invokeAndWait( () -> {
         panel[0] = new GraphicsPanel( area );
         JFrame frame = new JFrame();
         frame.add( panel[0] );
         frame.setSize( 500, 330 );
         frame.setVisible( true );
      } );
      new GraphicsPanel.Swapper( panel[0] ).start();
      waitForSorted( area );
      // This panel belongs to no applet, so its cubes are read from the panel directly.
      assertAscendingAtStartPlaces( (Cube[]) field( panel[0], "cubes" ) );
   }

   /** Starts the program as a user does and picks up the applet's own parts. */
   private void startApplet() throws Exception
   {
      BubAppletViewer.main( new String[0] );
      // An empty task queued after main's runnable. The event queue is first in, first out, so
      // once it returns, the frame exists and init and start have run.
      SwingUtilities.invokeAndWait( () -> {} );
      // If more than one frame were displayable, the last one in the array would win. tearDown
      // prevents that.
      for ( Frame f : Frame.getFrames() )
         if ( f.isDisplayable() )
            applet = (BubApplet) ( (JFrame) f ).getContentPane().getComponent( 0 );
      sort = (JButton) field( applet, "autoButton" );
      reset = (JButton) field( applet, "resetButton" );
      text = (JTextArea) field( applet, "messageLabel" );
   }

   private Cube[] cubes() throws Exception
   {
      return (Cube[]) field( field( applet, "graphicsPanel" ), "cubes" );
   }

   private static Object field( Object o, String name ) throws Exception
   {
      Field f = o.getClass().getDeclaredField( name );
      f.setAccessible( true );
      return f.get( o );
   }

   private static void click( JButton b ) throws Exception
   {
      SwingUtilities.invokeAndWait( () -> b.doClick() );
   }

   private static void waitForSorted( JTextArea area ) throws Exception
   {
      // Polls every 200 ms for up to 150 s. The assertEquals after the loop reports the actual
      // text if time runs out.
      long end = System.currentTimeMillis() + 150000;
      while ( !SORTED.equals( area.getText() ) && System.currentTimeMillis() < end )
         Thread.sleep( 200 );
      assertEquals( SORTED, area.getText() );
   }

   /** Waits until a swapped cube has passed its neighbour and is still high above the row. */
   private void waitForTheLastPhaseOfASwap() throws Exception
   {
      long end = System.currentTimeMillis() + 60000;
      while ( System.currentTimeMillis() < end )
      {
         Cube[] cubes = cubes();
         // Starts at 1 because the cube at index k is compared with slot k−1. For example, k = 3
         // matches x = 40 + 31·2 = 102 with y strictly between 20 and 50, well above the row at
         // 60.
         for ( int k = 1; k < cubes.length; k++ )
            if ( cubes[k].getX() == 40 + 31 * ( k - 1 ) && cubes[k].getY() > 20 && cubes[k].getY() < 50 )
               return;
         // Polls every 2 ms so the short raised phase is not missed.
         Thread.sleep( 2 );
      }
      fail( "no swap" );
   }

   private static int[] values( Cube[] cubes )
   {
      int[] v = new int[cubes.length];
      for ( int k = 0; k < cubes.length; k++ )
         v[k] = cubes[k].getValue();
      return v;
   }

   private static int[] sortedValues( Cube[] cubes )
   {
      int[] v = values( cubes );
      Arrays.sort( v );
      return v;
   }

   private static void assertAtStartPlaces( Cube[] cubes )
   {
      assertEquals( 10, cubes.length );
      for ( int k = 0; k < cubes.length; k++ )
      {
         // Slot k sits at x = 40 + 31k and y = 60. For example, the last cube, k = 9, sits at x =
         // 319.
         assertEquals( 40 + 31 * k, cubes[k].getX() );
         assertEquals( 60, cubes[k].getY() );
      }
   }

   private static void assertAscendingAtStartPlaces( Cube[] cubes )
   {
      assertAtStartPlaces( cubes );
      // The cubes are ascending exactly when their values equal a sorted copy of themselves.
      assertTrue( Arrays.equals( sortedValues( cubes ), values( cubes ) ) );
   }
  }
