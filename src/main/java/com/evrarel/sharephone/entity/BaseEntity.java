/*
 * Empty root type that BaseSortModel extends.
 */
package com.evrarel.sharephone.entity;

public class BaseEntity {
}
