/*
 * Runs DorlaNia through the StageRunner stub. The Groovy code in the user properties is compiled
 * at initialize. It then runs for each input row, and the maps it leaves in OutputRows become
 * written rows.
 */
package dorlania

import com.ascentialsoftware.jds.Stage
import com.ascentialsoftware.jds.StageRunner
import org.codehaus.groovy.control.CompilationFailedException
import org.junit.Test

class DorlaNiaTest {
    static final List<String> INPUT = ['Qty:INTEGER,Price:DECIMAL', '2,1.25', '0,9']

    @Test(expected = CompilationFailedException)
    void codeWithASyntaxErrorFailsAtStart() {
        // The unclosed list literal makes initialize fail before any row is read.
        new DorlaNia(userProperties: 'OutputRows << [').initialize()
    }

    @Test(timeout = 60000L)
    void eachInputRowRunsTheScriptAndWritesTheMapsItLeaves() {
        String code = '''
            if (InputColumns.Qty) {
                OutputRows << [Type: MetaData.Qty.SQLType, Total: InputColumns.Qty * InputColumns.Price]
                OutputRows += [[Type: OutputMetaData.Total.SQLType, Total: OutputMatching.Total]]
            } else OutputRows = null
        '''
        Stage stage = StageRunner.run('dorlania.DorlaNia', code, INPUT, 'Type:VARCHAR,Total:DECIMAL')
        // Row '2,1.25' gives two rows, and 2 * 1.25 = 2.50. Row '0,9' has Qty 0, so OutputRows
        // becomes null and nothing is written.
        assert stage.written*.values == [['INTEGER', '2.50'], ['DECIMAL', '1']]
        // Once the input is used up, further process calls keep reporting end of data.
        assert stage.process() == Stage.OUTPUT_STATUS_END_OF_DATA
    }
}
