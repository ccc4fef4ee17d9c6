/* Stand-in for the Snorocket reasoner's OWL API factory, which no registry serves: it hands on to jcel, an EL reasoner too. */
package au.csiro.snorocket.owlapi3;

import de.tudresden.inf.lat.jcel.owlapi.main.JcelReasonerFactory;

public class SnorocketReasonerFactory extends JcelReasonerFactory {
}
