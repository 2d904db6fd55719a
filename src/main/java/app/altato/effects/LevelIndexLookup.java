/*
 * Maps a constant name to a fixed 1-based position through three identical if-chains, one for each
 * enum named in the error messages, and offers a decrement that refuses zero. Each lookup compares
 * the name with exact String.equals and returns the first match. It throws NullPointerException
 * for null and IllegalArgumentException for a name not in the table. The three tables hold the
 * same 28 names in the same order, so a change to one has to be made to all three to keep them in
 * step.
 */
package app.altato.effects;

public class LevelIndexLookup {
    /**
     * Looks up the name in the Nivel1 table; results run from 1 to 28 and 0 is never returned. For
     * example, s40 returns 2 and s7 returns 28.
     */
    public static int indexOfNivel1Enum(String name) {
        // Null is rejected before any comparison, with a message; otherwise the first name.equals
        // call would throw a NullPointerException with no message.
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        // The checks run in sequence, so a name near the end costs up to 28 string comparisons.
        if (name.equals("s33")) {
            return 1;
        }
        if (name.equals("s40")) {
            return 2;
        }
        if (name.equals("s36")) {
            return 3;
        }
        if (name.equals("s34")) {
            return 4;
        }
        if (name.equals("s81")) {
            return 5;
        }
        if (name.equals("s88")) {
            return 6;
        }
        if (name.equals("s84")) {
            return 7;
        }
        if (name.equals("s82")) {
            return 8;
        }
        if (name.equals("s85")) {
            return 9;
        }
        if (name.equals("s90")) {
            return 10;
        }
        if (name.equals("s89")) {
            return 11;
        }
        if (name.equals("s92")) {
            return 12;
        }
        if (name.equals("s86")) {
            return 13;
        }
        if (name.equals("s83")) {
            return 14;
        }
        if (name.equals("s91")) {
            return 15;
        }
        if (name.equals("s93")) {
            return 16;
        }
        if (name.equals("s94")) {
            return 17;
        }
        if (name.equals("s87")) {
            return 18;
        }
        // Matching is exact, so s9 does not match s93 or s94 above it and returns 19. Order only
        // matters if a name were listed twice, in which case the earlier position would win.
        if (name.equals("s9")) {
            return 19;
        }
        if (name.equals("s12")) {
            return 20;
        }
        if (name.equals("s6")) {
            return 21;
        }
        if (name.equals("s3")) {
            return 22;
        }
        if (name.equals("s5")) {
            return 23;
        }
        if (name.equals("s10")) {
            return 24;
        }
        if (name.equals("s11")) {
            return 25;
        }
        if (name.equals("s13")) {
            return 26;
        }
        if (name.equals("s14")) {
            return 27;
        }
        if (name.equals("s7")) {
            return 28;
        }
        // Any name outside the 28 entries ends here, including one that differs in case or has
        // surrounding spaces, since no trimming or case folding is done.
        throw new IllegalArgumentException("No enum constant app.prueba.altato.nivel1.Nivel1.arrEnu." + name);
    }

    /**
     * Same table and results as indexOfNivel1Enum; only the type named in the exception message
     * differs.
     */
    public static int indexOfNivel2Enum(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("s33")) {
            return 1;
        }
        if (name.equals("s40")) {
            return 2;
        }
        if (name.equals("s36")) {
            return 3;
        }
        if (name.equals("s34")) {
            return 4;
        }
        if (name.equals("s81")) {
            return 5;
        }
        if (name.equals("s88")) {
            return 6;
        }
        if (name.equals("s84")) {
            return 7;
        }
        if (name.equals("s82")) {
            return 8;
        }
        if (name.equals("s85")) {
            return 9;
        }
        if (name.equals("s90")) {
            return 10;
        }
        if (name.equals("s89")) {
            return 11;
        }
        if (name.equals("s92")) {
            return 12;
        }
        if (name.equals("s86")) {
            return 13;
        }
        if (name.equals("s83")) {
            return 14;
        }
        if (name.equals("s91")) {
            return 15;
        }
        if (name.equals("s93")) {
            return 16;
        }
        if (name.equals("s94")) {
            return 17;
        }
        if (name.equals("s87")) {
            return 18;
        }
        if (name.equals("s9")) {
            return 19;
        }
        if (name.equals("s12")) {
            return 20;
        }
        if (name.equals("s6")) {
            return 21;
        }
        if (name.equals("s3")) {
            return 22;
        }
        if (name.equals("s5")) {
            return 23;
        }
        if (name.equals("s10")) {
            return 24;
        }
        if (name.equals("s11")) {
            return 25;
        }
        if (name.equals("s13")) {
            return 26;
        }
        if (name.equals("s14")) {
            return 27;
        }
        if (name.equals("s7")) {
            return 28;
        }
        throw new IllegalArgumentException("No enum constant app.prueba.altato.nivel2.Nivel2.arrEnupp." + name);
    }

    /**
     * Third copy of the same table, differing from the other two only in the exception message.
     */
    public static int indexOfNivel3Enum(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("s33")) {
            return 1;
        }
        if (name.equals("s40")) {
            return 2;
        }
        if (name.equals("s36")) {
            return 3;
        }
        if (name.equals("s34")) {
            return 4;
        }
        if (name.equals("s81")) {
            return 5;
        }
        if (name.equals("s88")) {
            return 6;
        }
        if (name.equals("s84")) {
            return 7;
        }
        if (name.equals("s82")) {
            return 8;
        }
        if (name.equals("s85")) {
            return 9;
        }
        if (name.equals("s90")) {
            return 10;
        }
        if (name.equals("s89")) {
            return 11;
        }
        if (name.equals("s92")) {
            return 12;
        }
        if (name.equals("s86")) {
            return 13;
        }
        if (name.equals("s83")) {
            return 14;
        }
        if (name.equals("s91")) {
            return 15;
        }
        if (name.equals("s93")) {
            return 16;
        }
        if (name.equals("s94")) {
            return 17;
        }
        if (name.equals("s87")) {
            return 18;
        }
        if (name.equals("s9")) {
            return 19;
        }
        if (name.equals("s12")) {
            return 20;
        }
        if (name.equals("s6")) {
            return 21;
        }
        if (name.equals("s3")) {
            return 22;
        }
        if (name.equals("s5")) {
            return 23;
        }
        if (name.equals("s10")) {
            return 24;
        }
        if (name.equals("s11")) {
            return 25;
        }
        if (name.equals("s13")) {
            return 26;
        }
        if (name.equals("s14")) {
            return 27;
        }
        if (name.equals("s7")) {
            return 28;
        }
        throw new IllegalArgumentException("No enum constant app.prueba.altato.nivel3.Nivel3.arrEnu2." + name);
    }

    /**
     * Returns one less than a non-zero input, e.g. 5 gives 4 and -3 gives -4. The lookups above
     * never return 0, so their results always take the first branch.
     */
    public static int decrement(int a) {
        if (a != 0) {
            return a - 1;
        }
        // Zero is the only rejected input; it raises NullPointerException, so a caller must catch
        // that type to handle it.
        throw new NullPointerException();
    }
}
