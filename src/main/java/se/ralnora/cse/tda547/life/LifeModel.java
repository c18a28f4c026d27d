package se.ralnora.cse.tda547.life;

/**
 * Simulation of Conway's Game of Life cellular automaton. The universe
 * is modelled with a cell array of given width and height. It is
 * initialised by making random cells alive.
 */
public class LifeModel {

	// The cells, indexed as cell[row][column].
	private boolean[][] cell;

	// The size of the universe
	private int rows, cols;
	
	// Current generation: incremented by one for each newGeneration()
	private int gen;

	/**
	 * Creates the model with given size.
	 * 
	 * @param width
	 *            must be > 0
	 * @param height
	 *            must be > 0
	 */
	public LifeModel(int width, int height) {
		// The array is indexed [row][column], so height comes first.
		cell = new boolean[height][width];
		rows = height;
		cols = width;
		gen = 0;
	}

	/**
	 * Replaces current model with a random pattern. Any cell will be alive with
	 * probability fill.
	 * 
	 * @param fill
	 *            in the range 0.0 ... 1.0
	 */
	public void randomPopulation(double fill) {
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				// A fill of 0.0 leaves every cell dead, and a fill of 1.0 makes every cell alive.
				cell[i][j] = (Math.random() < fill);
			}
		}
		gen = 0;
	}


	/**
	 * Calculates a new generation of cells according to the rules of Life.
	 * 
	 * Old table is gone.
	 */
	public void newGeneration() {
		// Flip cells in this array ...
		boolean[][] tmp = new boolean[rows][cols];

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				// Cells are read only from the old array and written only to tmp, so a cell
				// updated earlier in this pass never changes its neighbours' counts.
				int count = neighbors(i,j);
				// The count includes the cell itself:
				// Give birth in all dead cells with 3 neighbours
				// Keep alive living cells with 2 or 3 neighbours
				// All other cells are dead
				tmp[i][j] = (count == 3) || ((count == 4) && cell[i][j]);
			}
		}
		// ... then use this as the new model
		cell = tmp;
		gen += 1;
	}

      /**
       * Returns count of live cells in the 3x3 block centred on a given cell,
       * the cell itself included.
       * 
       * @param x
       *            is the row index
       * @param y
       *            is the column index
       * @return count of live cells in the block (0, ... 9)
       */

      private int neighbors(int x,int y) {
         int result = 0;
         // Edge cells probe indices -1 and size, and getCell reports those as dead.
         for (int i = x-1; i <= x+1; i++) {
            for (int j = y-1; j <= y+1; j++) {
               if (getCell(i,j)) {
                  result++;
               }
            }
         }
         return result;
      }
	/**
	 * Gets state of the given cell. Cells outside the universe are dead.
	 * 
	 * @param y
	 *            is the row index
	 * @param x
	 *            is the column index
	 * @return true iff cell is alive
	 */
	public boolean getCell(int y, int x) {
		// The range tests run before the array access, and short-circuiting stops an out-of-bounds
		// index from reaching the array.
		return x>=0 && x<cols && y>=0 && y<rows && cell[y][x];
	}


	/**
	 * Sets state of the given cell.
	 * 
	 * @param i
	 *            is the row index
	 * @param j
	 *            is the column index
	 * @param b
	 *            true means alive cell
	 */
	public void setCell( int i, int j, boolean b) {
		cell[i][j] = b;
	}

	/**
	 * Accessor method.
	 * 
	 * @return current width of universe
	 */
	public int getWidth() {
		return cols;
	}

	/**
	 * Accessor method.
	 * 
	 * @return current height of universe
	 */
	public int getHeight() {
		return rows;
	}

	/**
	 * Accessor method.
	 * 
	 * @return current generation
	 */
	public int getGen() {
		return gen;
	}
}
