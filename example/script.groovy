// Adds a row with the item and quantity times price to OutputRows.
OutputRows << [Item: InputColumns.Item, Total: InputColumns.Qty * InputColumns.Price]
