package se.ralnora.cse.tda547.life;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules of Life and the generation counter, in LifeModel. */
public class LifeModelTest {

	private static LifeModel model(String... rows) {
		// Width comes from the first row and height from the row count, so every row must have the
		// same length.
		LifeModel m = new LifeModel(rows[0].length(), rows.length);
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < rows[i].length(); j++) {
				// '#' marks a live cell, any other character a dead one.
				m.setCell(i, j, rows[i].charAt(j) == '#');
			}
		}
		return m;
	}

	private static String rows(LifeModel m) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < m.getHeight(); i++) {
			for (int j = 0; j < m.getWidth(); j++) {
				sb.append(m.getCell(i, j) ? '#' : '.');
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	private static void assertNext(String expected, LifeModel m) {
		m.newGeneration();
		assertEquals(expected, rows(m));
	}

	@Test
	public void birthWithThreeSurvivalWithTwoOrThreeDeathOtherwise() {
		// blinker: ends die with 1 neighbour, the centre survives with 2, sides are born with 3
		assertNext(".....\n.....\n.###.\n.....\n.....\n",
				model(".....", "..#..", "..#..", "..#..", "....."));
		// block: each cell survives with 3, outside cells with 2 stay dead
		assertNext("....\n.##.\n.##.\n....\n", model("....", ".##.", ".##.", "...."));
		// plus: the centre dies with 4 neighbours
		assertNext(".....\n.###.\n.#.#.\n.###.\n.....\n",
				model(".....", "..#..", ".###.", "..#..", "....."));
		// the dead centre stays dead with 4 neighbours, the corners die alone
		assertNext("...\n...\n...\n", model("#.#", "...", "#.#"));
	}

	@Test
	public void cellsOutsideTheUniverseAreDead() {
		// a blinker on the top edge loses the cell it would grow above it, and nothing wraps round
		assertNext(".#.\n.#.\n...\n...\n", model("###", "...", "...", "..."));
		// A vertical blinker on the left edge loses the cell it would grow to its left.
		assertNext("...\n##.\n...\n", model("#..", "#..", "#.."));
	}

	@Test
	public void generationCounterAndFill() {
		LifeModel m = new LifeModel(4, 3);
		m.newGeneration();
		m.newGeneration();
		assertEquals(2, m.getGen());
		// Fill 0.0 leaves every cell dead and 1.0 makes every cell alive, so both results are
		// exact.
		m.randomPopulation(0.0);
		// A new fill restarts the generation count at 0.
		assertEquals(0, m.getGen());
		assertEquals("....\n....\n....\n", rows(m));
		m.randomPopulation(1.0);
		assertEquals("####\n####\n####\n", rows(m));
	}
}
