/* Stand-in for the OSF library's bit code, which no registry serves: the code of a sort, one bit for each declared sort. */
package hlt.osf.util;

import java.util.BitSet;

public class BitCode extends BitSet {
}
