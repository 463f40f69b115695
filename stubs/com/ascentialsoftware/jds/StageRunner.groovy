/*
 * Stand-in for the engine that runs a stage, not the engine itself. Arguments: the stage class
 * name, a file holding the Groovy code (the stage's user properties), an input CSV whose header
 * cells are Name:TYPE (a java.sql.JDBCType name), and the output columns as Name:TYPE,Name:TYPE.
 * Prints the output column names, then each written row as a CSV line.
 */
package com.ascentialsoftware.jds

import java.sql.JDBCType

class StageRunner {
    static List<Column> columns(String spec) {
        spec.split(',').collect {
            String[] cell = it.split(':')
            new Column(name: cell[0], SQLType: JDBCType.valueOf(cell[1].trim()).vendorTypeNumber)
        }
    }

    static Stage run(String stageClass, String code, List<String> csv, String outputSpec) {
        Stage stage = Class.forName(stageClass).getDeclaredConstructor().newInstance() as Stage
        List<Column> inputColumns = columns(csv[0])
        stage.userProperties = code
        stage.input = csv.drop(1).findAll().collect { new Row(inputColumns, it.split(',', -1) as List) }.iterator()
        stage.outputColumns = columns(outputSpec)
        stage.initialize()
        while (stage.process() != Stage.OUTPUT_STATUS_END_OF_DATA) {}
        stage
    }

    static void main(String[] args) {
        Stage stage = run(args[0], new File(args[1]).text, new File(args[2]).readLines(), args[3])
        println stage.outputColumns*.name.join(',')
        stage.written.each { row -> println row.values.collect { it ?: '' }.join(',') }
    }
}
