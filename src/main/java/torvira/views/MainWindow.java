/*
 * A Swing window that keeps what has been loaded in fields: the OWL ontology, the RDF data path
 * and the class or sort names. One listener sends every button click to act, which branches on the
 * button and on whether CEDAR is selected at that moment. For an OWL reasoner, Run builds a fresh
 * reasoner and query engine on each click. For CEDAR, Run parses the query into a psi-term over
 * the static OSF parser context, translates it to SPARQL and runs it over the RDF file. The
 * ontology or knowledge base, and for CEDAR the data, must be loaded before Run.
 */
package torvira.views;

import hlt.osf.base.PsiTerm;
import hlt.osf.v2.OsfV2Parser;
import hlt.osf.v2.OsfV2Tokenizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.util.ShortFormProvider;
import org.semanticweb.owlapi.util.SimpleShortFormProvider;

import MellaDex.DLQuery;
import MellaDex.DLQueryEngine;
import MellaDex.DLQueryPrinter;
import calvoRio.Jena;
import calvoRio.PsitermToSparql;

/**
 * The main window: loads an OWL ontology, or an OSF knowledge-base and RDF data for CEDAR, loads or
 * generates a query, answers it with the chosen reasoner and saves the results.
 *
 */
public class MainWindow extends JFrame {

	private JPanel contentPane;
	/**
	 * act compares the selected item with the exact string "CEDAR". Every other entry is passed by
	 * name to DLQuery.createReasoner.
	 */
	JComboBox<String> reasonerChoice = new JComboBox<String>(new String[] { "Pellet", "HermiT", "Cel", "Jcel",
			"Fact++", "Racer", "CB", "TrOWL", "SnoRocket", "CEDAR" });
	JTextArea queryArea = new JTextArea();
	JTextArea resultsArea = new JTextArea();
	JLabel lblQueryExecutionTime = new JLabel("");
	JButton btnLoadOntology = new JButton("Load ontology");
	JButton btnLoadData = new JButton("Load data");
	JButton btnLoadQuery = new JButton("Load query");
	JButton btnGenerateQuery = new JButton("Generate query");
	JButton btnRun = new JButton("Run");
	JButton btnSaveResults = new JButton("Save results");

	/**
	 * Its parse method replaces the static OsfV2Parser.context, so each CEDAR step reads the
	 * context again rather than keeping a copy.
	 */
	OsfV2Parser parser = new OsfV2Parser(new OsfV2Tokenizer());
	ShortFormProvider shortFormProvider = new SimpleShortFormProvider();
	/**
	 * Set by Load ontology when an OWL reasoner is selected; null until then.
	 */
	OWLOntology ontology;
	/**
	 * Canonical path of the RDF file chosen with Load data; null until then.
	 */
	String rdfFile;
	// The class or sort names of what is loaded, for the query generator.
	Vector<String> names = new Vector<String>();

	public static void main(String[] args) {
		new MainWindow().setVisible(true);
	}

	String reasoner() {
		return (String) reasonerChoice.getSelectedItem();
	}

	/**
	 * Construct the view.
	 */
	public MainWindow() {
		// One listener serves all six buttons; act tells them apart by comparing the event source
		// by identity.
		ActionListener buttons = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					act(e.getSource());
				} catch (Exception ex) {
					// Any exception from a step is printed and swallowed, so the window stays open
					// and keeps its earlier state.
					ex.printStackTrace();
				}
			}
		};
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 700, 500);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// The layout is null, so each component is placed only by its setBounds call in pixels.
		contentPane.setLayout(null);

		reasonerChoice.setBounds(10, 11, 150, 23);
		contentPane.add(reasonerChoice);
		JButton[] row = { btnLoadOntology, btnLoadData, btnLoadQuery, btnGenerateQuery, btnRun, btnSaveResults };
		for (int i = 0; i < row.length; i++) {
			// The buttons stack 40 pixels apart: i = 0 sits at y = 50 and i = 5 at y = 250.
			row[i].setBounds(10, 50 + 40 * i, 150, 23);
			row[i].addActionListener(buttons);
			contentPane.add(row[i]);
		}
		queryArea.setBounds(170, 11, 500, 100);
		contentPane.add(queryArea);
		JScrollPane resultsPane = new JScrollPane(resultsArea);
		resultsPane.setBounds(170, 125, 500, 290);
		contentPane.add(resultsPane);
		lblQueryExecutionTime.setBounds(170, 425, 500, 14);
		contentPane.add(lblQueryExecutionTime);
	}

	void act(Object button) throws Exception {
		// This is decided on each click, so the reasoner selected at Run time chooses the branch,
		// not the one selected when loading.
		boolean cedar = "CEDAR".equals(reasoner());
		if (button == btnLoadOntology) {
			// Constructing the loader shows a modal file chooser. isApproved is false when the
			// user cancels, and then nothing is loaded.
			FileLoader loader = new FileLoader(reasoner(), false, null, null);
			if (!loader.isApproved())
				return;
			if (cedar) {
				parser.parse(loader.getPath());
				// The sort codes built here are what not, and and or combine when a query term is
				// parsed later. Encoding must therefore come before any Run.
				OsfV2Parser.context.encodeSorts();
				OsfV2Parser.context.encodeFeatures();
				// The query generator gets the sort names in the order they were declared.
				names = OsfV2Parser.context.taxonomy().sortNames();
			} else {
				// The names are rebuilt from every class in the ontology's signature, each turned
				// into its short form, for example "GraduateCourse".
				ontology = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(loader.getFile());
				names = new Vector<String>();
				for (OWLClass owlClass : ontology.getClassesInSignature())
					names.add(shortFormProvider.getShortForm(owlClass));
			}
		} else if (button == btnLoadData) {
			FileLoader loader = new FileLoader(reasoner(), false, null, null);
			// Jena refuses a path with ".." in it, as a name typed in the chooser may give.
			if (loader.isApproved())
				rdfFile = loader.getFile().getCanonicalPath();
		} else if (button == btnLoadQuery) {
			// In query mode (true) the loader writes the chosen file's text into the query area.
			new FileLoader(reasoner(), true, queryArea, null);
		} else if (button == btnGenerateQuery) {
			// The generator uses the names from the last load, which is an empty vector before any
			// load, and writes its query into queryArea.
			new QueryGeneration(names, reasoner(), queryArea).setVisible(true);
		} else if (button == btnRun && !cedar) {
			// The start time is taken before the reasoner is built, so the reported time includes
			// building it.
			long start = System.currentTimeMillis();
			DLQueryEngine engine = new DLQueryEngine(new DLQuery().createReasoner(ontology, reasoner()), shortFormProvider);
			// The query is trimmed first. An empty query leaves the results area as it was.
			new DLQueryPrinter(engine, shortFormProvider).askQuery(queryArea.getText().trim(), resultsArea, start,
					lblQueryExecutionTime);
		} else if (button == btnRun) {
			PsiTerm term;
			try {
				// parseTerm throws IllegalArgumentException both for an undeclared sort and for
				// bad syntax; both show the same warning.
				term = parser.parseTerm(queryArea.getText());
			} catch (IllegalArgumentException e) {
				// The same warning that DLQueryPrinter gives for a concept the ontology lacks.
				Object[] options = { "OK" };
				JOptionPane.showOptionDialog(null, "The query contains concepts not present in taxonomy ", "Warning",
						JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
				return;
			}
			// The results and the timing are read back from the static context after this call.
			Jena.executeQueryWithCedarReasoner(OsfV2Parser.context, PsitermToSparql.nTranslate(term, OsfV2Parser.context), rdfFile);
			resultsArea.setText(OsfV2Parser.context.getInstanceResults());
			// The stored time is divided by 1000.0 and shown in seconds, for example 1530 becomes
			// "1.53 s".
			lblQueryExecutionTime.setText("Query answered in " + OsfV2Parser.context.getQueryAnsweringTime() / 1000.0 + " s");
		} else if (button == btnSaveResults) {
			FileSaver saver = new FileSaver(null);
			if (saver.isApproved())
				Files.write(saver.getFile().toPath(), resultsArea.getText().getBytes());
		}
	}
}
