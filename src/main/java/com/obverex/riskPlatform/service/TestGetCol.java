/*
 * Generates an HTML document of table structures from JPA entity source files. main appends an
 * HTML header to the target file, and viewfiles walks the given directory tree and collects every
 * non-directory entry, sorted by name. For each of those files, genAllCol reads the source line by
 * line: it takes the table name from the @Table line, a title from the header lines above it, and
 * one colCls per @Column line. main renders each parsed table as an HTML table, appends it, and
 * ends with a total table count. The parse state lives in instance fields that genAllCol and main
 * both reset before each file.
 */
package com.obverex.riskPlatform.service;

import com.google.gson.Gson;
import com.obverex.orgClear.util.PsUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestGetCol {
	private final Log logger = LogFactory.getLog(getClass());
	private String tableame;
	private String tabcomment;
	private String primkey;
	private colCls cloObj;
	private List<String> lineList = new ArrayList<String>();
	/**
	 * Every File entry found by visitAlldir, directories included, in visit order; it is never
	 * cleared, so a second viewfiles call adds to it.
	 */
	private List filedisrs = new ArrayList();
	private List<filetab> filelist = new ArrayList<filetab>();
	private List<colCls> filecolCls = new ArrayList<colCls>();
	private Gson gson = new Gson();
	/**
	 * Pairs a file's bare name, used for sorting, with its absolute path, used for reading.
	 */
	class filetab {
		private String filename;
		private String filepath;
		
		public String getFilename() {
			return filename;
		}
		public void setFilename(String filename) {
			this.filename = filename;
		}
		public String getFilepath() {
			return filepath;
		}
		public void setFilepath(String filepath) {
			this.filepath = filepath;
		}
		public filetab(String filename, String filepath) {
			this.filename = filename;
			this.filepath = filepath;
		}
	}
	
	class colCls {
		private String tableame;
		private String colname;
		private String entityname;
		private String datatype;
		private String precision;
		private String scale;
		private String nullable;
		private String defaultval;
		private String colcomment;
	}
	
	private void getColAttr(String tmpStr, colCls cloObj) {
		String[] attr = tmpStr.replace("\t", " ").replace("transient", "").replace(";", "").split(" ");
		int idx = 0;
		
		for (int i=0; i<attr.length; i++) {
			if (!PsUtil.isNullOrBlank(attr[i].trim())) {
				if (idx == 1) {
					cloObj.datatype = attr[i].replace("String", "varchar");
				} else if (idx == 2) {
					cloObj.entityname = attr[i];
				}
				idx++;
			}
		}
	}
	
	private String getTabComment(List<String> tabcomlist) {
		String title = "";
		
		for (int i=0; i<tabcomlist.size(); i++) {
			String tmp = PsUtil.formatNulltoBlank(tabcomlist.get(i)).trim().replace("/", "").replace("*", "");
			if (tmp.indexOf("package") == -1 && tmp.indexOf("import") == -1 &&
					!PsUtil.isNullOrBlank(tmp) && tmp.indexOf("@author") == -1 &&
					tmp.indexOf("@since") == -1 && tmp.indexOf("@version") == -1 &&
					tmp.indexOf("<br>") == -1 && 
					tmp.indexOf("创建日期") == -1 &&
					tmp.indexOf("Copyright") == -1 && 
					tmp.indexOf("@Entity") == -1 && 
					tmp.indexOf("@since") == -1 && 
					tmp.indexOf("@version") == -1 ) {
				title += tmp;
			}
		}
		
		return title;
	}
	
	private void genAllCol(String filename) {
		lineList.clear();
		filecolCls.clear();
        File file = new File(filename);
        BufferedReader reader = null;
        int idx;
        
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            List<String>  tabcomlist = new ArrayList<String>();
            // Set to 1 at the @Table line so later lines stop counting as header text; the @Table
            // line is stored in neither list.
            int isTabcmm = 0;
            
            while ((tempString = reader.readLine()) != null) {
            	tempString = PsUtil.formatNulltoBlank(tempString).trim();
            	if (tempString.indexOf("@Table") != -1) {
            		// Keeps the text before the first comma and after the first =, then drops
            		// quotes and closing parentheses, so @Table(name = "T_USER", ...) yields
            		// T_USER with the space after = still in front.
            		tableame = tempString.split(",")[0].split("=")[1].replace("\"", "").replace(")", "");
            		// Skips columnNames plus the one character after it, then removes =, spaces,
            		// braces, parentheses and quotes, so columnNames = {"ID"})) becomes ID.
            		primkey = tempString.substring(tempString.indexOf("columnNames")+12).replace("=", "").replace(" ", "").replace("{", "").replace("}", "").replace(")", "").replace("\"", "");
            		isTabcmm = 1;
            	} else {
            		lineList.add(tempString);
            	}
            	
            	if ( isTabcmm == 0 ) {
            		tabcomlist.add(tempString);
            	}
            }
            reader.close();
            
            if (!PsUtil.isNullOrBlank(tableame)) {
                tabcomment = getTabComment(tabcomlist);
        		int line =lineList.size();
                
                for (int i = 0; i < line; i++) {
                	tempString = lineList.get(i);
                	idx = tempString.indexOf("@Column");
                	if ( idx != -1 ) {
                		String[] colattrs;
                 		cloObj = new colCls();
                 		cloObj.tableame = tableame;
                 		// Skips the 7 characters of @Column and strips parentheses and quotes, so
                 		// @Column(name = "AMOUNT", precision = 20, scale = 4) becomes name =
                 		// AMOUNT, precision = 20, scale = 4; this is then split on commas into
                 		// key=value pairs, and unknown keys are ignored.
                 		tempString = tempString.substring(idx+7).replace("(", "").replace(")", "").replace("\"", "");
                 		colattrs = tempString.split(",");
                 		
                 		for (int j=0; j<colattrs.length; j++) {
                 			String[] attr = colattrs[j].split("=");
                 			if ("name".equalsIgnoreCase(attr[0].trim())) {
                 				cloObj.colname = attr[1].trim();
                 			} else if ("nullable".equalsIgnoreCase(attr[0].trim())) {
                 				cloObj.nullable = attr[1].trim();
                 			} else if ("length".equalsIgnoreCase(attr[0].trim())) {
                 				cloObj.datatype = "varchar";
                 				cloObj.precision = attr[1].trim(); 
                 				cloObj.scale = "0";
                 			} else if ("precision".equalsIgnoreCase(attr[0].trim())) {
                 				cloObj.datatype = "BigDecimal";
                 				cloObj.precision = attr[1].trim(); 
                 				cloObj.scale = "0";	
                 			} else if ("scale".equalsIgnoreCase(attr[0].trim())) {
                 				cloObj.scale = attr[1].trim(); 
                 			}
                 		}
                 		
                 		// The id column gets no comment and no declared type, so its type comes
                 		// only from its @Column attributes.
                 		if (!"id".equalsIgnoreCase(cloObj.colname)) {
                 			// Uses the nearest earlier line containing "//", searching down to
                 			// index 1 but not past the previous field or the class line.
                 			for (int j = i-1; j > 0; j--) {
                 				tempString = lineList.get(j);
                 				if (!tempString.startsWith("//") && (tempString.indexOf("private") != -1 || tempString.endsWith("{"))) {
                 					break;
                 				}
                 				if (tempString.indexOf("//") != -1) {
                 					cloObj.colcomment = tempString.replace("//", "");
                 					break;
                 				}
                 			}
                 			
                 			// The first later line containing private is taken as the field
                 			// declaration that follows the annotation.
                 			for (int j = i+1; j < line; j++) {
                 				tempString = lineList.get(j);
                 				if (tempString.indexOf("private") != -1) {
                 					getColAttr(tempString, cloObj);
                 					break;
                 				}
                 			}
                 		}
                 		
                 		filecolCls.add(cloObj);
                 	}
                }
            }
        } catch (IOException | RuntimeException e) {
            logger.error(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
	}
	
	/**
	 * Adds all entries of a directory to filedisrs before descending into each one, so a
	 * directory's children come ahead of its grandchildren. listFiles returns null for a plain
	 * file or an unreadable directory, which ends the recursion there. Any other exception is
	 * printed inside that call, and the caller goes on with its remaining entries.
	 */
	private void visitAlldir(File tempRoot) {
		try {
			File[] dirs = tempRoot.listFiles();
			if (dirs != null) {
				List dirslist = Arrays.asList(dirs);
				filedisrs.addAll(dirslist);
				
				for (int i=0; i<dirslist.size(); i++) {
					visitAlldir((File)dirslist.get(i));
				}
			}
		} catch (Exception ex) {
            System.out.println("error in visitAll : " + ex.getMessage());
        }
	}
	
	/**
	 * Keeps the non-directory entries in reverse visit order, then sorts them by bare name;
	 * because Collections.sort is stable, files with the same name in different folders keep that
	 * reversed order.
	 */
	public void viewfiles(File dir) {
		try {
			if (dir != null) { //确保不会传null进来
				this.visitAlldir(dir); //获取所有子文件列表
				
				int size = this.filedisrs.size();
				for (int i=size-1; i>=0; i--) {
					File f = (File)this.filedisrs.get(i);
					if (!f.isDirectory()) { //只输出全部文件
						this.filelist.add(new filetab(f.getName(), f.getAbsolutePath()));
					}
				}
			} else {
				System.out.println("获取文件list列表（m_dirs）为空");
			}
		} catch (Exception ex) {
            System.out.println("error in rootDelete : " + ex.getMessage());
        }
		
		Comparator<filetab> comparator = new Comparator<filetab>() {
			@Override
			public int compare(filetab o1, filetab o2) {
				return o1.getFilename().compareTo(o2.getFilename());
			}
		};
		Collections.sort(this.filelist, comparator);
	}
	
	/**
	 * Opens the file in append mode on each call and writes the text plus CRLF in the platform
	 * default charset, so a rerun adds to an existing output file; errors are logged, not thrown.
	 */
	private void writefile(String file, String conent) {
        BufferedWriter out = null;
        OutputStream stream = null;
        OutputStreamWriter streamWriter = null;
        
        try {
        	stream = new FileOutputStream(file, true);
        	streamWriter = new OutputStreamWriter(stream);
        	out = new BufferedWriter(streamWriter);
        	
            out.write(conent + "\r\n");
        } catch (Exception e) {
            logger.error(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                
                if (stream != null) {
                	stream.close();
                }
                
                if (stream != null) {
                	streamWriter.close();
                }
            } catch (IOException e) {
                logger.error(e);
            }
        }
	}
	
	/**
     * 测试入口
     */
    public static void main(String[] args) {
    	// Folder scanned for entity files, and the HTML file that every writefile call appends to.
    	String filedir = "E:\\GitResource137\\QDAM\\quantdoOrgClearEntity\\src\\main\\java\\com\\quantdo\\orgClear\\entity";
    	String tagfile = "e:\\test.html";
    	String tmpstr;
    	int cnt = 0;
    	
    	File dir = null;
    	TestGetCol cls = new TestGetCol();
    	
    	tmpstr = "<!DOCTYPE html>\r\n" +
				 "<html>\r\n" + 
				 "<head>\r\n" + 
				 "\t<meta charset=\"UTF-8\">\r\n" + 
				 "</head>\r\n" + 
				 "<body>\r\n" + 
				 "<table border=\"0\" width=\"70%\"><tr><td align=\"center\"><b>QDAM表结构说明</b></td></tr></table>\r\n";
    	cls.writefile(tagfile, tmpstr);
    	dir = new File(filedir);
    	cls.viewfiles(dir);
    	
    	for (filetab file : cls.filelist) {
    		// Reset per file because genAllCol only assigns these when it finds @Table.
    		cls.tableame = "";
    		cls.tabcomment = "";
    		cls.filecolCls.clear();
    		cls.genAllCol(file.getFilepath());
    		tmpstr = "<table border=\"0\" width=\"70%\"><tr><td><b>" + cls.tableame + "&nbsp;&nbsp;" + cls.tabcomment + "</b></td></tr>" + "<tr><td>";
    		
    		if (!PsUtil.isNullOrBlank(cls.tableame.trim())) {
    			tmpstr += "<table border=\"1\" width=\"100%\" style=\"border-collapse:collapse;\">" + "\r\n";
    			tmpstr += "<tr><td width=\"20%\">列名</td><td width=\"20%\">字段类型</td><td width=\"15%\">是否可空</td><td width=\"45%\">备注</td></tr>" + "\r\n";
    			 
    			for ( int i=0; i<cls.filecolCls.size(); i++) {
    				String datatype = "";
    				
    				// Maps the parsed type to the printed type: BigDecimal or double print as
    				// decimal(precision, scale), long as double, and anything else as
    				// type(precision), so length 50 on a String field prints varchar(50).
    				if (!"bigdecimal".equalsIgnoreCase(cls.filecolCls.get(i).datatype) && !"double".equalsIgnoreCase(cls.filecolCls.get(i).datatype) ) {
    					if ( "long".equalsIgnoreCase(cls.filecolCls.get(i).datatype) || "Long".equalsIgnoreCase(cls.filecolCls.get(i).datatype)) {
    						datatype = "double";
    					} else {
    						datatype = cls.filecolCls.get(i).datatype + "(" + cls.filecolCls.get(i).precision + ")";
    					}
    				} else {
    					datatype = "decimal(" + cls.filecolCls.get(i).precision + ", " + cls.filecolCls.get(i).scale + ")";
    				}
    				String nullable = PsUtil.formatNulltoBlank(cls.filecolCls.get(i).nullable);
    				
    				tmpstr += "<tr><td>" + cls.filecolCls.get(i).colname + "</td><td>" + datatype + "</td><td>" + nullable + "</td><td>" + cls.filecolCls.get(i).colcomment + "</td></tr>" + "\r\n";
    			}
    			
    			tmpstr += "</table></td></tr></table>" + "\r\n<br/>";
    			
    			cls.writefile(tagfile, tmpstr);
    			// Counts only the tables actually written; the footer reports this as the total.
    			cnt++;
    		}
    	}
    	
    	tmpstr = "<table border=\"0\" width=\"70%\"><tr><td><b>总表数：" + cnt + "</b></td></tr></table>" + "\r\n<br/>";
    	tmpstr += "</body>" + "\r\n" + "<br/>";
    	
		cls.writefile(tagfile, tmpstr);
    }
}
