/*
 * Stand-in for the engine's stage base class, not the engine's own: the host (StageRunner here)
 * hands it the user properties, the input rows and the output columns, and it keeps the rows
 * that the stage writes.
 */
package com.ascentialsoftware.jds

class Stage {
    static final int OUTPUT_STATUS_READY = 0
    static final int OUTPUT_STATUS_END_OF_DATA = 1

    String userProperties = ''
    Iterator<Row> input = [].iterator()
    List<Column> outputColumns = []
    List<Row> written = []

    void initialize() {}

    int process() { OUTPUT_STATUS_READY }

    Row readRow() { input.hasNext() ? input.next() : null }

    Row createOutputRow() { new Row(outputColumns) }

    void writeRow(Row row) { written << row }
}
