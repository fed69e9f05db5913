/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class QueryItem {
}
