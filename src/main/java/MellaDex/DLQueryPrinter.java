/*
 * Answers a class-expression query by asking DLQueryEngine for direct superclasses, direct
 * subclasses and equivalent classes. Each set is formatted into one text block, which is shown in
 * a Swing text area along with the elapsed time. printEntities appends one labelled section per
 * set, rendering entities through the supplied ShortFormProvider.
 */
package MellaDex;

import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.semanticweb.owlapi.expression.ParserException;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.util.ShortFormProvider;

public class DLQueryPrinter {

    private DLQueryEngine dlQueryEngine;
	private ShortFormProvider shortFormProvider;


    public DLQueryPrinter(DLQueryEngine engine, ShortFormProvider shortFormProvider) {
        this.shortFormProvider = shortFormProvider;
        this.dlQueryEngine = engine;
    }

    public void askQuery(String classExpression, JTextArea displayResults,double lastTime, JLabel lblQueryExecutionTime) {
    	// An empty expression only logs to the console; the text area and time label keep their
    	// previous contents.
    	if (classExpression.length() == 0) {
    		System.out.println("No class expression specified");
        }
    	else {
    		try {
    			StringBuilder sb = new StringBuilder();
    			                
				// The true flag restricts results to direct superclasses; the same holds for
				// subclasses below.
				Set<OWLClass> superClasses = dlQueryEngine.getSuperClasses(classExpression, true);
                printEntities("SuperClasses :", superClasses,sb);

                Set<OWLClass> subClasses = dlQueryEngine.getSubClasses(classExpression, true);
                printEntities("SubClasses :", subClasses,sb);
                
                Set<OWLClass> equiClasses = dlQueryEngine.getEquivalentClasses(classExpression);
                printEntities("EquivalentClasses :", equiClasses,sb);
                
                displayResults.setText(sb.toString());
                // lastTime is a millisecond timestamp taken before the query; e.g. 2500 ms elapsed
                // shows as 2.5 s.
                double queryTime = (System.currentTimeMillis() - lastTime) / 1000.0;
                lblQueryExecutionTime.setText("Query answered in "
						+ queryTime 
						+ " s");
                
			} catch (ParserException e) {
				// A parse failure shows a warning dialog and leaves the previous results
				// displayed.
				Object[] options = {"OK"};
				JOptionPane.showOptionDialog(null,"The query contains concepts not present in taxonomy " , "Warning", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			}
    	}
    }

    /**
     * Appends the label, then each short form preceded by a space, or " Nothing " for an empty
     * set, and ends with a blank line, e.g. "SubClasses : A B" plus two newlines.
     */
    private void printEntities(String name, Set<? extends OWLEntity> entities,StringBuilder sb) {
    	sb.append(name);
    	if (!entities.isEmpty()) {
            for (OWLEntity entity : entities) {
            	sb.append(" ");
            	sb.append(shortFormProvider.getShortForm(entity));
            }
        }
    	else {
    		sb.append(" Nothing ");
    	}
    	sb.append("\n\n");
    }
}
