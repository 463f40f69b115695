/*
 * Stand-in for the engine's column description, not the engine's own.
 */
package com.ascentialsoftware.jds

import java.sql.JDBCType

class Column {
    String name
    int SQLType
    String description
    String derivation
    String dataElementName

    String getSQLTypeName(int type) { JDBCType.valueOf(type).name }
}
