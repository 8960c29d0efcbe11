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
     * creates the file if it is missing. Every line must be non-blank and every key line must
     * contain '='. Otherwise a StringIndexOutOfBoundsException escapes, because only IOException
     * is caught.
     */
    public static String getPrivateProfileString ( String section, String key,
                                                   String defaultValue )
    {
        secName = section;
        keyName = key;
        defStr = defaultValue;
                
        String  value = "";
        
        try
        {
            raf = new RandomAccessFile( fileName, "rw"  );
                        
            String strLine = raf.readLine();
            
            mainLoop:
            while ( strLine != null )
            {
                //  -- Find the section first
                String parsed = strLine.trim();
                if ( ( parsed.charAt(0) == '[' ) && 
                     ( parsed.charAt ( parsed.length() -1 ) == ']' ) )
                {
                    // -- We've found a section header
                    parsed = parsed.substring( 1, parsed.length() -1 );
                    if ( parsed.equalsIgnoreCase( secName ) )
                    {                        
                        // pull out the key and the value; section header
                        // lines are skipped and the search goes on
                        String secLine;
                        while ( ( secLine = raf.readLine() ) != null )
                        {
                            if ( secLine.trim().charAt(0) != '[' )
                            {
                                parsed = secLine.trim();
                                int idxEqualSign = parsed.indexOf( '=' );
                            
                                String strKey = parsed.substring( 0, idxEqualSign );
                                
                                if ( strKey.equalsIgnoreCase( keyName ) )
                                {
                                    parsed = parsed.substring( idxEqualSign +1 );
                                    value = parsed;
                                    break mainLoop;
                                }
                            }
                        }
                    }
                }
                strLine = raf.readLine();
            }
            raf.close();
        }
        catch ( IOException E )
        {
            
        }
        
        // True when no key matched, since value still holds the initial literal. The default is
        // also returned after an IOException.
        if ( value == "" )
            return( defStr );
        
        return( value );
    }
    
    /**
     * Copies the file into ICEPrefs0.tmp with CRLF line endings, then replaces the original. Lines
     * before the section are copied untrimmed; lines after it are trimmed. A null value removes
     * the key. Returns only whether the final rename succeeded.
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
                if ( ( parsed.charAt(0) == '[' ) && 
                     ( parsed.charAt ( parsed.length() -1 ) == ']' ) )
                {
                    // -- We've found a section header
                    parsed = parsed.substring( 1, parsed.length() -1 );
                    if ( parsed.equalsIgnoreCase( secName ) )
                    {                    
                        int  keyFound = 0;                        

                        // the rest of the file is copied; section header
                        // lines are not written
                        while ( ( strLine = raf.readLine() ) != null )
                        {
                            if ( strLine.trim().charAt(0) != '[' )
                            {
                                // pull out the key and the value
                                String newStr = strLine.trim();                            
                                int idxEqualSign = newStr.indexOf( '=' );                        
                                String  strKey = newStr.substring( 0, idxEqualSign );
                                
                                if ( strKey.equalsIgnoreCase( keyName ) )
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
                        }
                        // The rest of the file has already been copied, so a missing key is
                        // appended at the end of the file.
                        if (keyFound == 0)
                        {
                            if ( addStr != null )
                            {
                                    String  tempKey = keyName + "=" + addStr + "\r\n";
                                    tFile.writeBytes ( tempKey );
                                    keyFound = 1;
                            }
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
        }
        
        // Runs even after an IOException. The original is deleted before the temp file is renamed
        // over it.
        File oldFile = new File( fileName );
        File newFile = new File( tmpName );
        oldFile.delete();
        
        oldFile = new File( fileName );
        return( newFile.renameTo( oldFile ) );
    }       
}
