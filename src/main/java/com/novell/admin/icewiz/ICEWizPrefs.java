package com.novell.admin.icewiz;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads and writes ICEPrefs.ini in the working directory. Every call overwrites the shared static
 * fields, so concurrent callers interfere with each other.
 */
public class ICEWizPrefs {
    public static String fileName = "ICEPrefs.ini";
    
    public static String  secName;
    public static String  keyName;
    public static String  defStr;
    public static String  addStr;
    
    public static RandomAccessFile raf;
    public static RandomAccessFile tFile;
    
    /**
     * Matches sections and keys case-insensitively, and the first match wins. Opening in "rw" mode
     * creates the file if it is missing. Blank lines and lines without '=' hold no key.
     */
    public static String getPrivateProfileString ( String section, String key,
                                                   String defaultValue )
    {
        secName = section;
        keyName = key;
        defStr = defaultValue;
                
        String  value = null;
        
        try
        {
            raf = new RandomAccessFile( fileName, "rw"  );
                        
            String strLine = raf.readLine();
            
            mainLoop:
            while ( strLine != null )
            {
                //  -- Find the section first
                String parsed = strLine.trim();
                if ( ( parsed.length() != 0 ) && ( parsed.charAt(0) == '[' ) && 
                     ( parsed.charAt ( parsed.length() -1 ) == ']' ) )
                {
                    // -- We've found a section header
                    parsed = parsed.substring( 1, parsed.length() -1 );
                    if ( parsed.equalsIgnoreCase( secName ) )
                    {                        
                        // pull out the key and the value; the next section
                        // header ends the search
                        String secLine;
                        while ( ( secLine = raf.readLine() ) != null )
                        {
                            if ( !secLine.trim().startsWith( "[" ) )
                            {
                                parsed = secLine.trim();
                                int idxEqualSign = parsed.indexOf( '=' );
                            
                                String strKey = ( idxEqualSign == -1 ) ? null : parsed.substring( 0, idxEqualSign );
                                
                                if ( keyName.equalsIgnoreCase( strKey ) )
                                {
                                    parsed = parsed.substring( idxEqualSign +1 );
                                    value = parsed;
                                    break mainLoop;
                                }
                            }
                            else
                                break mainLoop;
                        }
                    }
                }
                strLine = raf.readLine();
            }
            raf.close();
        }
        catch ( IOException E )
        {
            try { raf.close(); } catch ( Exception closeError ) { }
        }
        
        // True when no key matched. The default is also returned after an IOException.
        if ( value == null )
            return( defStr );
        
        return( value );
    }
    
    /**
     * Copies the file into ICEPrefs0.tmp with CRLF line endings, then replaces the original. Lines
     * before the section and from the next section on are copied untrimmed; lines in it are
     * trimmed. A null value removes the key. Returns whether the file was replaced; after an
     * IOException it is left as it was.
     */
    public static boolean writePrivateProfileString ( String section, String key, String value )
    {
        secName = section;
        keyName = key;
        addStr = value;

        String  strLine = "";
        String  tmpName;
        tmpName = "ICEPrefs0.tmp";

        try
        {
            File f = new File( tmpName );            
            // A RandomAccessFile opened in "rw" mode does not truncate, so a leftover temp file
            // would keep stale trailing bytes.
            if ( f.exists() )
               f.delete();        
            raf = new RandomAccessFile( fileName, "rw"  );
            tFile = new RandomAccessFile( tmpName, "rw" );
            int  done = 0;
            
            strLine = raf.readLine();
            
            while ( strLine != null && ( done == 0 ) )
            {                                
                // Each line is copied before it is examined, so the matched section header is
                // kept.
                tFile.writeBytes ( strLine + "\r\n" );
                
                //  -- Find the section first
                String parsed = strLine.trim();
                if ( ( parsed.length() != 0 ) && ( parsed.charAt(0) == '[' ) && 
                     ( parsed.charAt ( parsed.length() -1 ) == ']' ) )
                {
                    // -- We've found a section header
                    parsed = parsed.substring( 1, parsed.length() -1 );
                    if ( parsed.equalsIgnoreCase( secName ) )
                    {                    
                        int  keyFound = 0;                        

                        // the section is copied up to the next section
                        // header
                        while ( ( strLine = raf.readLine() ) != null )
                        {
                            if ( !strLine.trim().startsWith( "[" ) )
                            {
                                // pull out the key and the value
                                String newStr = strLine.trim();                            
                                int idxEqualSign = newStr.indexOf( '=' );                        
                                String  strKey = ( idxEqualSign == -1 ) ? null : newStr.substring( 0, idxEqualSign );
                                
                                if ( keyName.equalsIgnoreCase( strKey ) )
                                {
                                    if ( addStr != null )
                                    {
                                        String  tempKey = strKey + "=" + addStr + "\r\n";
                                        tFile.writeBytes ( tempKey );
                                        keyFound = 1;
                                    }
                                    else
                                      keyFound = 1;
                                }
                                else
                                {
                                    newStr = newStr + "\r\n";
                                    tFile.writeBytes( newStr );
                                }
                            }
                            else
                                break;
                        }
                        // A missing key is appended at the end of the section.
                        if (keyFound == 0)
                        {
                            if ( addStr != null )
                            {
                                    String  tempKey = keyName + "=" + addStr + "\r\n";
                                    tFile.writeBytes ( tempKey );
                                    keyFound = 1;
                            }
                        }
                        // The rest of the file, from the next section header on, is copied.
                        while ( strLine != null )
                        {
                            tFile.writeBytes ( strLine + "\r\n" );
                            strLine = raf.readLine();
                        }
                        done = 1;
                    }
                    strLine = raf.readLine();
                }
                        
                else
                  strLine = raf.readLine();
            }
            
            // Section not found: a new section and key are appended, unless the value is null.
            if ( ( done == 0 ) && ( addStr != null ) )
            {
                String tempValue = "[" + secName + "]" + "\r\n";
                tFile.writeBytes( tempValue );
                tempValue = keyName + "=" + addStr + "\r\n";
                tFile.writeBytes( tempValue );
            }
            tFile.close();
            raf.close();
        }
        catch ( IOException E )
        {
            try { raf.close(); tFile.close(); } catch ( Exception closeError ) { }
            return( false );
        }
        
        // The original is deleted before the temp file is renamed over it.
        File oldFile = new File( fileName );
        File newFile = new File( tmpName );
        oldFile.delete();
        
        oldFile = new File( fileName );
        return( newFile.renameTo( oldFile ) );
    }       
}
