/* Stand-in for TrOWL's REL reasoner factory, which no registry serves: it hands on to jcel, an EL reasoner too. */
package eu.trowl.owlapi3.rel.reasoner.dl;

import de.tudresden.inf.lat.jcel.owlapi.main.JcelReasonerFactory;

public class RELReasonerFactory extends JcelReasonerFactory {
}
