/* Stand-in for the OSF library's sort taxonomy, which no registry serves. */
package hlt.osf.base;

import hlt.osf.util.BitCode;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Taxonomy {
	private final Vector<Sort> sorts = new Vector<Sort>();
	private final Map<String, Sort> named = new HashMap<String, Sort>();

	private Sort declare(String name) {
		if (!named.containsKey(name)) {
			named.put(name, new Sort(name, new BitCode(), this));
			sorts.add(named.get(name));
		}
		return named.get(name);
	}

	/** Declares both sorts, numbered in the order they are met, the first directly below the second. */
	public void declare(String sort, String superSort) {
		declare(sort).parents.add(declare(superSort));
	}

	public Sort lookup(String name) {
		if (!named.containsKey(name))
			throw new IllegalArgumentException("Undeclared sort: " + name);
		return named.get(name);
	}

	public Sort getSort(int number) {
		return sorts.get(number);
	}

	public int size() {
		return sorts.size();
	}

	public Vector<String> sortNames() {
		Vector<String> names = new Vector<String>();
		for (Sort sort : sorts)
			names.add(sort.toString());
		return names;
	}

	/** Gives each sort a code holding the bit of every sort at or below it. */
	public void encode() {
		for (Sort sort : sorts)
			sort.value().clear();
		for (int i = 0; i < sorts.size(); i++)
			mark(sorts.get(i), i);
	}

	private void mark(Sort sort, int bit) {
		if (sort.value().get(bit))
			return;
		sort.value().set(bit);
		for (Sort parent : sort.parents)
			mark(parent, bit);
	}

	/** Prints a line a sort: its name and its code, the bit of sort 0 first. */
	public void showSortCodes() {
		for (Sort sort : sorts) {
			StringBuilder line = new StringBuilder(sort + " ");
			for (int i = 0; i < sorts.size(); i++)
				line.append(sort.value().get(i) ? '1' : '0');
			System.out.println(line);
		}
	}
}
