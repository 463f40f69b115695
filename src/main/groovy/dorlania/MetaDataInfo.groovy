/*
 * Plain Groovy bean holding four string fields, each with Groovy-generated getters and setters.
 */
package dorlania

class MetaDataInfo {
    String Description
    String SQLType
    String DataElementName
    String Derivation
}
