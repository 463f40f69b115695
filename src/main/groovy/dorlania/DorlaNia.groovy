/*
 * Runs user-supplied Groovy code as a row-by-row transformer stage. The code is read from the
 * stage's user properties and parsed once when the stage starts. Each call to process reads one
 * input row, builds maps of its values and column metadata, describes the output columns, passes
 * all of these to the script through a fresh binding and runs it. Every map the script leaves in
 * OutputRows becomes one written output row, keyed by output column name.
 */
package dorlania

import com.ascentialsoftware.jds.Row
import com.ascentialsoftware.jds.Stage

import groovy.lang.Binding
import groovy.lang.GroovyShell
import groovy.lang.Script

class DorlaNia extends Stage {

  String GroovyCode=""
  Script scr
 
 	@Override
	public void initialize() {
		super.initialize()

		GroovyCode =  getUserProperties()
	  
	  GroovyShell shell = new GroovyShell()
	  // The code is parsed once here, so each row only pays for running it, and syntax errors
	  // surface when the stage starts.
	  scr = shell.parse(GroovyCode)
	  
	}
	
  @Override
  public int process() {
		
		// Read row
		Row inRow = readRow()
		
		if(inRow == null) {		
			
			// We really want to end the stage
			return OUTPUT_STATUS_END_OF_DATA
		}     
    
    // INPUTS
    HashMap NamesMatching = new HashMap()
    HashMap OutputNamesMatching = new HashMap()

    HashMap InputColumns = new HashMap()
    HashMap MetaData = new HashMap()
    HashMap OutputMetaData = new HashMap ()
    List OutputRows = new java.util.ArrayList()

    
    // This row is created only to read the output column names, indexes and metadata, and it is
    // never written.
    Row FakeOutputRow = createOutputRow()


     for (int i=0; i < inRow.getColumnCount();i++)
      {

        NamesMatching.put(inRow.getColumn(i).getName(),i)

        InputColumns.put(inRow.getColumn(i).getName(),inRow.getValueAsSQLTyped(i))
        MetaDataInfo mi = new MetaDataInfo()
        mi.Description=inRow.getColumn(i).getDescription()
        mi.Derivation=inRow.getColumn(i).getDerivation()
        mi.DataElementName=inRow.getColumn(i).getDataElementName()
        mi.SQLType =inRow.getColumn(i).getSQLTypeName(inRow.getColumn(i).getSQLType())
        MetaData.put(inRow.getColumn(i).getName(),mi)
      }
      
      for (int i=0; i < FakeOutputRow.getColumnCount();i++)
      {

        OutputNamesMatching.put(FakeOutputRow.getColumn(i).getName(),i)

        MetaDataInfo mi = new MetaDataInfo()
        mi.Description=  FakeOutputRow.getColumn(i).getDescription()
        mi.Derivation=FakeOutputRow.getColumn(i).getDerivation()
        mi.DataElementName= FakeOutputRow.getColumn(i).getDataElementName()
        mi.SQLType =FakeOutputRow.getColumn(i).getSQLTypeName(FakeOutputRow.getColumn(i).getSQLType())
        OutputMetaData.put(FakeOutputRow.getColumn(i).getName(),mi)
      }
    
    
      // Expose row data and metadata to the user script
      Binding binding = new Binding()
      // A new binding for each row keeps the script's undeclared variables from carrying over
      // between rows.
      binding.setVariable("OutputRows", OutputRows)
      binding.setVariable("InputColumns", InputColumns)
      binding.setVariable("MetaData", MetaData)
      binding.setVariable("OutputMatching", OutputNamesMatching)
       binding.setVariable("OutputMetaData", OutputMetaData)
      binding.setVariable("GTransformer", this)


     
    
   scr.setBinding(binding)

   scr.run()

   // The list is read back because the script may replace it rather than fill it, and a null value
   // skips writing.
   OutputRows=binding.getVariable("OutputRows")


   if (OutputRows!=null)
   {
    for (int  i=0; i < OutputRows?.size();i++ )
    {   
   
       Row outputRow = createOutputRow()
       for (String ColumnName  in OutputRows.get(i).keySet())
       {
       
           // Each key must name an output column; for example, a map [Total: 5] with Total at
           // output index 2 sets column 2 to 5.
           outputRow.setValueAsSQLTyped(OutputNamesMatching.get(ColumnName).intValue(),OutputRows.get(i).get(ColumnName))
       }
    	
    	// And write it
    	writeRow( outputRow )
    }

  }
	

		return super.process()
	}
}
