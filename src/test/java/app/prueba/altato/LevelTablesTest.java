/*
 * Each table class exposes its boards as public int-array fields, read by reflection; each array
 * lists one board's cell codes row by row. Each cell is tested bit by bit against its right and
 * lower neighbours, then a flood fill from cell 0 must reach every cell. Straight pieces are
 * counted per board against the level's minimum.
 */
package app.prueba.altato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

import app.altato.effects.IntTables;
import app.altato.effects.LevelIndexLookup;
import app.codec.tables.CodeTables;
import app.prueba.altato.nivel2.effects.LookupTables;

/**
 * Each stored board is a solution the player can reach: one pipe network over every cell whose
 * openings meet (1 up, 8 right, 4 down, 2 left), with one cave; enough boards meet the level's
 * first straight-pipe minimum for the draw to end at once.
 */
public class LevelTablesTest {

    /**
     * side is the board width (5, 6 or 7). count is the exact number of fields expected.
     * firstMinimum is the straight-piece count a board must reach to be counted.
     */
    private static void check(Object tables, int side, int count, int firstMinimum) throws IllegalAccessException {
        Field[] fields = tables.getClass().getFields();
        assertEquals(count, fields.length);
        int meetMinimum = 0;
        for (Field field : fields) {
            int[] board = (int[]) field.get(tables);
            assertEquals(side * side, board.length);
            int caves = 0, straight = 0;
            for (int cell = 0; cell < board.length; cell++) {
                int code = board[cell], row = cell / side, col = cell % side;
                // The result is ignored, so this line fails the test only if the lookup throws for
                // that code.
                LevelIndexLookup.indexOfNivel1Enum("s" + code);
                caves += (code & 32) != 0 ? 1 : 0;
                // Code 5 is up plus down (1|4) and code 10 is right plus left (8|2), the two
                // straight pipes.
                straight += code == 5 || code == 10 ? 1 : 0;
                // Checking each pair from its left or upper cell covers both sides. For example,
                // code 8 in the last column fails because there is no right neighbour with bit 2.
                assertEquals(field.getName(), (code & 8) != 0, col < side - 1 && (board[cell + 1] & 2) != 0);
                assertEquals(field.getName(), (code & 4) != 0, row < side - 1 && (board[cell + side] & 1) != 0);
                // Left and up openings are matched through their partners above; here they only
                // have to stay on the board.
                assertTrue(field.getName(), ((code & 2) == 0 || col > 0) && ((code & 1) == 0 || row > 0));
            }
            assertEquals(field.getName(), 1, caves);
            assertEquals(field.getName(), board.length, joined(board, side));
            meetMinimum += straight >= firstMinimum ? 1 : 0;
        }
        // At least half the boards must meet the minimum, e.g. 150 of the 300 five-by-five boards.
        assertTrue(meetMinimum * 2 >= count);
    }

    /** How many cells the pipes join to the first one. */
    private static int joined(int[] board, int side) {
        // Depth-first walk on a stack. Cells are marked seen when pushed, so none is counted
        // twice.
        boolean[] seen = new boolean[board.length];
        Deque<Integer> next = new ArrayDeque<>();
        next.push(0);
        seen[0] = true;
        int reached = 0;
        while (!next.isEmpty()) {
            int cell = next.pop();
            reached++;
            // Offsets per opening: up is minus one row, right plus one, down plus one row, left
            // minus one. These stay in range because check has already failed any opening that
            // points off the board.
            int[][] ways = {{1, -side}, {8, 1}, {4, side}, {2, -1}};
            for (int[] way : ways) {
                if ((board[cell] & way[0]) != 0 && !seen[cell + way[1]]) {
                    seen[cell + way[1]] = true;
                    next.push(cell + way[1]);
                }
            }
        }
        return reached;
    }

    @Test
    public void everyStoredBoardIsOneJoinedNetwork() throws IllegalAccessException {
        check(new IntTables(), 5, 300, 9);
        check(new LookupTables(), 6, 150, 12);
        check(new CodeTables(), 7, 150, 15);
    }
}
