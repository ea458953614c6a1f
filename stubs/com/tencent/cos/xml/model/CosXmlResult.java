// Stand-in for the Tencent COS SDK (not served): see CosXmlService.
package com.tencent.cos.xml.model;

/** The answer of a finished transfer; the app reads nothing from it. */
public class CosXmlResult {
}
