/*
 * Stand-in for the engine's row, not the engine's own: one text value a column, typed on reading
 * by the column's SQL type.
 */
package com.ascentialsoftware.jds

import java.sql.Date
import java.sql.Types

class Row {
    List<Column> columns
    List<String> values

    Row(List<Column> columns, List<String> values = []) {
        this.columns = columns
        this.values = (0..<columns.size()).collect { values[it] }
    }

    int getColumnCount() { columns.size() }

    Column getColumn(int i) { columns[i] }

    Object getValueAsSQLTyped(int i) {
        String text = values[i]
        if (!text) return null
        switch (columns[i].SQLType) {
            case Types.INTEGER: return Integer.valueOf(text)
            case [Types.DECIMAL, Types.NUMERIC]: return new BigDecimal(text)
            case Types.DOUBLE: return Double.valueOf(text)
            case Types.DATE: return Date.valueOf(text)
            default: return text
        }
    }

    void setValueAsSQLTyped(int i, Object value) { values[i] = value?.toString() }
}
