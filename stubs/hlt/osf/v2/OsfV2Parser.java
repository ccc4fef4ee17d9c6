/*
 * Stand-in for the OSF library's parser, which no registry serves. A knowledge base holds statements
 * such as "GraduateStudent < Student."; a query term is a sort expression over declared sorts, with
 * not, and, or (binding in that order) and brackets, that a feature list such as
 * "(advisor => Professor, takesCourse => Course)" may follow.
 */
package hlt.osf.v2;

import hlt.osf.base.PsiTerm;
import hlt.osf.base.Sort;
import hlt.osf.exec.Context;
import hlt.osf.util.BitCode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class OsfV2Parser {
	public static Context context = new Context();
	private final OsfV2Tokenizer tokenizer;
	private List<String> tokens;
	private int next;

	public OsfV2Parser(OsfV2Tokenizer tokenizer) {
		this.tokenizer = tokenizer;
	}

	/** Reads a knowledge base into a new context. */
	public void parse(String file) throws IOException {
		context = new Context();
		start(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		while (next < tokens.size()) {
			String sort = take();
			expect("<");
			context.taxonomy().declare(sort, take());
			expect(".");
		}
	}

	/** Reads one query term over the sorts of the context. */
	public PsiTerm parseTerm(String text) {
		start(text);
		PsiTerm term = term();
		if (next < tokens.size())
			throw new IllegalArgumentException("Unexpected " + tokens.get(next));
		return term;
	}

	private void start(String text) {
		tokens = tokenizer.tokens(text);
		next = 0;
	}

	private PsiTerm term() {
		PsiTerm term = new PsiTerm(or());
		if (accept("(")) {
			do {
				String feature = take();
				expect("=>");
				term.features().put(context.feature(feature), term());
			} while (accept(","));
			expect(")");
		}
		return term;
	}

	private Sort or() {
		Sort sort = and();
		while (accept("or"))
			sort = combine(sort, "or", and());
		return sort;
	}

	private Sort and() {
		Sort sort = not();
		while (accept("and"))
			sort = combine(sort, "and", not());
		return sort;
	}

	private Sort not() {
		if (accept("not")) {
			Sort sort = not();
			BitCode code = new BitCode();
			code.set(0, context.taxonomy().size());
			code.andNot(sort.value());
			return new Sort("not " + sort, code, context.taxonomy());
		}
		if (accept("(")) {
			Sort sort = or();
			expect(")");
			return sort;
		}
		return context.taxonomy().lookup(take());
	}

	private Sort combine(Sort left, String operator, Sort right) {
		BitCode code = (BitCode) left.value().clone();
		if (operator.equals("and"))
			code.and(right.value());
		else
			code.or(right.value());
		return new Sort("(" + left + " " + operator + " " + right + ")", code, context.taxonomy());
	}

	private boolean accept(String token) {
		if (next < tokens.size() && tokens.get(next).equals(token)) {
			next++;
			return true;
		}
		return false;
	}

	private void expect(String token) {
		if (!accept(token))
			throw new IllegalArgumentException("Expected " + token);
	}

	private String take() {
		if (next == tokens.size())
			throw new IllegalArgumentException("Unexpected end");
		return tokens.get(next++);
	}
}
