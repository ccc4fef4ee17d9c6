/* Stand-in for the OSF library's feature, which no registry serves. */
package hlt.osf.base;

public class Feature {
	private final String name;

	public Feature(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}
}
