package com.sellalin.ucom.controller;

import com.sellalin.common.image.ImageCache;
import com.sellalin.common.xml.XmlParser;
import com.sellalin.ucom.model.UcomModel;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.xml.sax.SAXException;

/**
 * Executed on a background thread once the link has been fetched so a parse can begin. <br>
 * If the parsed link is still the current link of the controller then the listener is
 * notified of the success or failure of the parse.
 * <p/>
 * The only exception which we explicitly handle here is the <code>ModelUpToDateException</code>
 * which indicates that the model is not modified; it is treated as a successful parse.
 * On any other parse failure the cached link is removed.
 */
final class ParseRunnable implements Runnable {

	private UcomController controller;
	private final String url;
	
	ParseRunnable(UcomController controller, final String url){
		this.controller = controller;
		this.url = url;
	}
    
    @Override
    public final void run(){

    	UcomModel.getModel().getErrorModel().reset(); // reset errors before parsing
    	
	   	try {
	   		XmlParser parser = new XmlParser();
	   		UcomParserRegistry appRoot = UcomParserRegistry.getInstance();
	   		// The key is set on the shared registry before it becomes the root handler, so the
	   		// handlers see this URL during the parse.
	   		appRoot.setKey(url); // set the URL as the key
	   		parser.setRootHandler(appRoot);

	   		FileInputStream in = ImageCache.getInstance().open(url);
	   		// The cached file is read through a 10 * 1024 = 10240 byte buffer, decoded with the
	   		// default charset.
	   		BufferedInputStream bufIn = new BufferedInputStream(in, 10 * 1024);
	   		InputStreamReader reader = new InputStreamReader(bufIn);
	   		try {
	   			parser.parse(reader);
	   		}
	   		catch (SAXException e) {
	   			Exception inner = e.getException();
	   			// An up-to-date abort falls through to the normal close and the success callback.
	   			if (inner instanceof ModelUpToDateException) {
	   				// the model is up to date
	   			} 
	   			else {
	   				reader.close();
	   				bufIn.close();
	   				in.close();
	   				// Other parse errors remove the cached copy, so the next loadUrl downloads the
	   				// file again. The error is then rethrown so that failure gets reported.
	   				ImageCache.getInstance().remove(url);
	   				throw e;
	   			}
	   		}
	   		catch (IOException | RuntimeException e) {
	   			// The cached file is closed before the failure is reported.
	   			reader.close();
	   			throw e;
	   		}
	   		reader.close();
	   		bufIn.close();
	   		in.close();
			// Only the link that is still current is notified. After a newer loadLink, results for
			// older URLs are dropped silently.
			if ( controller.isCurrentUrl(url) ) {
				controller.callback.onLinkLoaded(controller.link);
			}
	   	}
	   	catch (Exception e) {
	   		if ( controller.isCurrentUrl(url) ) {
	   			controller.callback.onLinkFailed(controller.link);
	   		}
	   	}
	}		    
}
