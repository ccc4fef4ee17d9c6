package torvira.views;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The JFrame implementing the random query generator.
 *
 */
public class QueryGeneration extends JFrame {

	private JPanel contentPane;
	private JTextField conjonctionNumberText;
	private JTextField disjunctionNumberText;
	private JTextField negationNumberText;
	
	 JButton btnValidate = new JButton("Generate");
	 Random randomGenerator = new Random();
	 JButton btnClose = new JButton("Close");
	 
	/**
	 * Construct the view.
	 * 
	 * @param sortNames sort names to use for the construction of the queries
	 * @param reasoner the reasoner to use for query answering
	 * @param queryField the text area to fill the query in
	 */
	public QueryGeneration(final Vector<String> sortNames,final String reasoner, final JTextArea queryField) {
		btnValidate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				String query="";
				
				// Non-numeric input throws NumberFormatException.
				int conjonctionNumber=Integer.parseInt(conjonctionNumberText.getText());
				int disjunctionNumber=Integer.parseInt(disjunctionNumberText.getText());
				int negationNumber=Integer.parseInt(negationNumberText.getText());
				boolean firstOperand=false;
				// With no conjunctions, the first disjunct is written without a leading " or ".
				if (conjonctionNumber==0) firstOperand=true;
				// Negations are capped at the total number of operators.
				if (negationNumber>conjonctionNumber+disjunctionNumber){
					negationNumber=conjonctionNumber+disjunctionNumber;
				}
				
				// Negations are split in proportion with integer division; with no operators both
				// counts are zero. E.g. 2 conjunctions, 1 disjunction, 2 negations give 2*2/3=1
				// and 1*2/3=0.
				int ngConjonction=conjonctionNumber*negationNumber/Math.max(1,conjonctionNumber+disjunctionNumber);
				
				int ngDisjunction=disjunctionNumber*negationNumber/Math.max(1,conjonctionNumber+disjunctionNumber);
				// The negation that rounding loses goes to a randomly chosen side, so the example
				// above ends with 2/0 or 1/1.
				if(ngConjonction+ngDisjunction<negationNumber){
					int choice=randomGenerator.nextInt(2);
					if(choice==1) ngConjonction++;
					else ngDisjunction++;
				}
				String conjonctionFormat=" and ";
				String disjunctionFormat=" or ";
				String negationFormat=" not ";
				//construction of conjonction
				int ng=0;
				// The first ngConjonction operands get "not"; n conjunctions yield n+1 operands,
				// the last added after the loop.
				for (int i=0;i<conjonctionNumber;i++)	{
					if (ng<ngConjonction){
						// sortNames must not be empty, or nextInt(0) throws
						// IllegalArgumentException.
						query+=negationFormat+sortNames.get(randomGenerator.nextInt(sortNames.size()))+conjonctionFormat;
						ng++;
					}
					else{
						query+=sortNames.get(randomGenerator.nextInt(sortNames.size()))+conjonctionFormat;
					}
				}
				
				// The last conjunct is never negated, and ")" closes the group opened at the end.
				if (conjonctionNumber != 0)
					query+=sortNames.get(randomGenerator.nextInt(sortNames.size()))+" )";
				
				 ng=0;
				//construction of disjunction
				for (int i=0;i<(disjunctionNumber);i++)	{
					if (ng<ngDisjunction){
						if (firstOperand){
							query+=negationFormat+sortNames.get(randomGenerator.nextInt(sortNames.size()));
							firstOperand=false;
						}
						else{
							query+=disjunctionFormat+negationFormat+sortNames.get(randomGenerator.nextInt(sortNames.size()));
						}						
						ng++;
					}
					else{
						if (firstOperand){
							query+=sortNames.get(randomGenerator.nextInt(sortNames.size()));
							firstOperand=false;
						}
						else{
							query+=disjunctionFormat+sortNames.get(randomGenerator.nextInt(sortNames.size()));
						}						
						// ng counts every disjunct, so exactly the first ngDisjunction disjuncts
						// are negated.
						ng++;
					}
				}
				
				// Without conjunctions one extra operand is added, so d disjunctions give d+1
				// operands, and no operators give one sort; otherwise the bracketed group is the
				// first operand.
				if (conjonctionNumber==0)
					query+=(firstOperand ? "" : disjunctionFormat)+sortNames.get(randomGenerator.nextInt(sortNames.size()));
				
				// The opening bracket is prepended last, after the whole string is built.
				if(conjonctionNumber !=0)
					query=" ( "+query;
				
				queryField.setText(query);
				
			}
		});
		
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Close, like the window's own close button, only hides this frame.
				setVisible(false);
			}
		});
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		conjonctionNumberText = new JTextField();
		conjonctionNumberText.setText("0");
		conjonctionNumberText.setBounds(229, 69, 86, 20);
		contentPane.add(conjonctionNumberText);
		conjonctionNumberText.setColumns(10);
		
		disjunctionNumberText = new JTextField();
		disjunctionNumberText.setText("0");
		disjunctionNumberText.setBounds(229, 116, 86, 20);
		contentPane.add(disjunctionNumberText);
		disjunctionNumberText.setColumns(10);
		
		negationNumberText = new JTextField();
		negationNumberText.setText("0");
		negationNumberText.setBounds(229, 157, 86, 20);
		contentPane.add(negationNumberText);
		negationNumberText.setColumns(10);
		
		JLabel lblNumberOfConjunctions = new JLabel("Number of conjunctions");
		lblNumberOfConjunctions.setBounds(89, 72, 138, 14);
		contentPane.add(lblNumberOfConjunctions);
		
		JLabel lblNumberOfDisjunctions = new JLabel("Number of disjunctions");
		lblNumberOfDisjunctions.setBounds(89, 119, 126, 14);
		contentPane.add(lblNumberOfDisjunctions);
		
		JLabel lblNumberOfNegations = new JLabel("Number of negations");
		lblNumberOfNegations.setBounds(89, 160, 112, 14);
		contentPane.add(lblNumberOfNegations);
		
		JLabel lblPleaseDefineYou = new JLabel("Please define you query format");
		lblPleaseDefineYou.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblPleaseDefineYou.setBounds(83, 11, 253, 14);
		contentPane.add(lblPleaseDefineYou);
		
		
		btnValidate.setBounds(113, 213, 89, 23);
		contentPane.add(btnValidate);
		btnClose.setBounds(212, 213, 89, 23);
		contentPane.add(btnClose);
	}
}
