/*
 * Retrofit converter that reads a String result from an XML response body by taking the text of
 * string, boolean or int elements. Every requested type gets this converter.
 */
package com.gb.meltetia.framework.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class XMLConverterFactory extends Converter.Factory {
    
    
    public static XMLConverterFactory create() {
        return new XMLConverterFactory();
    }
    
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new XmlConverter<>(type);
    }
    
    
    private class XmlConverter<T> implements Converter<ResponseBody, T> {
        
        
        private Type type;
        
        public XmlConverter(Type type) {
            this.type = type;
        }
        
        @Override
        public T convert(ResponseBody value) throws IOException {
            // Only String results are parsed; any other type gets null after the body is closed.
            if (type == String.class) {
                try {
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser parser = factory.newPullParser();
                    parser.setInput(value.charStream());
                    String content = "";
                    int event = parser.getEventType();
                    // Each matching element overwrites content, so the last one wins:
                    // <r><int>3</int><string>ok</string></r> yields ok, and a body with none of
                    // these tags yields an empty string.
                    while (event != XmlPullParser.END_DOCUMENT) {
                        switch (event) {
                            case XmlPullParser.START_TAG:
                                if ("string".equals(parser.getName())) {
                                    // nextText leaves the parser on the element's END_TAG, so the
                                    // next() below moves past it. An element holding child
                                    // elements makes nextText throw XmlPullParserException, which
                                    // ends with a null result.
                                    content = parser.nextText();
                                }
                                if ("boolean".equals(parser.getName())) {
                                    content = parser.nextText();
                                }
                                if ("int".equals(parser.getName())) {
                                    content = parser.nextText();
                                }
                                break;
                        }
                        event = parser.next();
                    }
                    return (T) content;
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } finally {
                    // The body is closed on every path out of the try block, including a parse
                    // error, after which the method falls through and returns null.
                    value.close();
                }
            }
            value.close();
            return null;
        }
    }
}
