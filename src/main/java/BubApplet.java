import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

  /**
   * this class is the main driver of the applet. It uses the init
   * method instead of main, due to the applet situation. It
   * sets up the content pane and adds the buttons. It also 
   * makes calls to the graphics panel when you press the event
   * buttons.
   */
  public class BubApplet extends JApplet
  {
     private JButton autoButton, resetButton;
     private JTextArea messageLabel;
     private GraphicsPanel graphicsPanel;

    public void init()
   {
      Container c = getContentPane();
           
      JPanel panel1 = new JPanel();
      panel1.setBackground (new Color( 159, 5, 5 ));
      panel1.setBorder(BorderFactory.createEtchedBorder());
      autoButton = new JButton ("    Sort    ");
      resetButton = new JButton ("   Reset   ");
      // The following label serves to put spaces between components
      JLabel spaceLabel = new JLabel ("     ");

      Border raisedBevel = BorderFactory.createRaisedBevelBorder();
      autoButton.setBorder(raisedBevel);
      resetButton.setBorder(raisedBevel);

      panel1.add(autoButton);
      panel1.add(spaceLabel);
      panel1.add(resetButton);

      ButtonHandler b = new ButtonHandler();
      autoButton.addActionListener(b);
      resetButton.addActionListener(b);

      JPanel panel2 = new JPanel();
      panel2.setBackground (new Color( 255, 255, 192 ));
      // BorderLayout stretches the south panel to the full width, so only the 80-pixel height of
      // this preferred size takes effect.
      panel2.setPreferredSize (new Dimension (0, 80));
      panel2.setBorder(BorderFactory.createEtchedBorder());            
      messageLabel = new JTextArea();
      messageLabel.setBackground (new Color( 255, 255, 192 ));
      panel2.add(messageLabel);
      // The panel writes its own start and finished messages into this same text area.
      graphicsPanel = new GraphicsPanel(messageLabel);      

      c.add(panel1, BorderLayout.NORTH);
      c.add(graphicsPanel, BorderLayout.CENTER);
      c.add(panel2, BorderLayout.SOUTH);
   }

   private class ButtonHandler implements ActionListener
   {
      /**
       * The action listener for the event buttons in the Applet.
       * Sort shows the explanation and starts the animation;
       * Reset stops it and shuffles the cubes again.
       */
      public void actionPerformed(ActionEvent e)
      {
         Object obj = e.getSource();
         if (obj == autoButton)
         {
            Message myMessage = new Message();
            messageLabel.setText(myMessage.findMessage());
            // Sort stays disabled while the animation runs, so it cannot be pressed again until
            // Reset enables it.
            autoButton.setEnabled(false);
            graphicsPanel.start();
         }
         if (obj == resetButton)
         {
            autoButton.setEnabled(true);
            // kill raises the flag and waits until the animation thread has left Swap; only then
            // are the cubes reshuffled.
            graphicsPanel.kill();        
            graphicsPanel.Reset();
         }
      }
   }
  }
